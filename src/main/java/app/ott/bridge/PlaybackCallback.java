/*
 * Passes resolved stream results back into a TvPlayerActivity. onResult loads links from the
 * returned url when drm is set, and otherwise starts playback at a fixed address. onStreamResolved
 * releases the current player and loads the newly chosen stream's links. Both kinds run the same
 * steps in onResult.
 */
package app.ott.bridge;

import androidx.media3.exoplayer.ExoPlayer;

import com.asha.ott.tv.TvPlayerActivity;

import core.PlaybackService;
import app.tasks.ResultCallback;

public final class PlaybackCallback implements PlaybackService, ResultCallback {

    public final int kind;
    public final TvPlayerActivity activity;


    public PlaybackCallback(TvPlayerActivity activity, int i1) {
        kind = i1;
        this.activity = activity;
    }

    @Override
    public void onResult(String url, boolean drm) {
        TvPlayerActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                int streamType = TvPlayerActivity.NONE;
                // When drm is true the url is loaded as links that are not encoded. Otherwise
                // playback starts with a null subtitle and a null last argument.
                if (drm) {
                    activity.loadLinks(url, false);
                } else {
                    activity.startPlayback("https://pro.com", "pro", null, null);
                }
                return;
            }
            default: {
                int streamType = TvPlayerActivity.NONE;
                if (drm) {
                    activity.loadLinks(url, false);
                } else {
                    activity.startPlayback("https://pro.com", "pro", null, null);
                }
                return;
            }
        }

    }



    /**
     * Any current player gets release before the new stream's links load. The position is stored first
     * because the prev/next buttons step from currentPosition.
     */
    @Override
    public void onStreamResolved(int position, String title, String links, boolean isEncoded) {
        TvPlayerActivity activity = this.activity;
        ExoPlayer player = activity.player;
        if (player != null) {
            player.release();
        }
        activity.title = title;
        activity.currentPosition = position;
        activity.loadLinks(links, isEncoded);
    }
}
