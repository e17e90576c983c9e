package app.layouts;

import android.widget.ImageButton;
import android.widget.LinearLayout;

/** The phone player's controls over the video: play and pause. */
public final class ControlsBinding {
    public final LinearLayout root;
    public final ImageButton playButton;
    public final ImageButton pauseButton;

    public ControlsBinding(LinearLayout root, ImageButton playButton, ImageButton pauseButton) {
        this.root = root;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }
}
