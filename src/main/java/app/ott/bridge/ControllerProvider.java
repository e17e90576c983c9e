package app.ott.bridge;

import com.asha.ott.PlayerActivity;
import com.asha.ott.tv.TvPlayerActivity;

import s0.A_2;

/**
 * Both kinds return the same overlay whatever the item. kind only chooses whose NONE constant is
 * read.
 */
public final class ControllerProvider implements H0.p_2 {

    public final int kind;
    public final H0.g_2 overlay;

    public ControllerProvider(H0.g_2 overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final H0.o_2 n(A_2 item) {
        H0.g_2 overlay = this.overlay;
        switch (kind) {
            case 0: {
                int streamType = TvPlayerActivity.NONE;
                return overlay;
            }
            default: {
                int streamType = PlayerActivity.NONE;
                return overlay;
            }
        }
    }

}
