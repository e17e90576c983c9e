/*
 * Gives Media3 a DrmSessionManager for each media item by returning the single
 * DefaultDrmSessionManager passed at construction. Every item played through one provider
 * therefore shares that session manager.
 */
package app.ott.bridge;

import com.asha.ott.PlayerActivity;
import com.asha.ott.tv.TvPlayerActivity;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

/**
 * Both kinds return the same drmSessionManager whatever the item. kind only chooses whose NONE constant is
 * read.
 */
public final class ControllerProvider implements DrmSessionManagerProvider {

    public final int kind;
    public final DefaultDrmSessionManager drmSessionManager;

    public ControllerProvider(DefaultDrmSessionManager drmSessionManager, int kind) {
        this.kind = kind;
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * The manager returned is the constructor's own, so its DRM setup must be finished before the
     * player asks for it.
     */
    @Override
    public final DrmSessionManager get(MediaItem item) {
        DefaultDrmSessionManager drmSessionManager = this.drmSessionManager;
        switch (kind) {
            case 0: {
                int streamType = TvPlayerActivity.NONE;
                return drmSessionManager;
            }
            default: {
                int streamType = PlayerActivity.NONE;
                return drmSessionManager;
            }
        }
    }

}
