/*
 * Holds the phone player screen's views: the video surface, a loading animation, a title and two
 * RecyclerViews. Each is stored as passed, with no null checks.
 */
package app.layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** The views of activity_player (the phone player); the controls are in ControlsBinding. */
public final class PlayerBinding {
    public final LinearLayout root;
    public final PlayerView playerView;
    public final LottieAnimationView loadingAnimation;
    public final TextView titleText;
    public final RecyclerView linksList;
    public final RecyclerView channelsList;

    public PlayerBinding(LinearLayout root, PlayerView playerView, LottieAnimationView loadingAnimation,
            TextView titleText, RecyclerView linksList, RecyclerView channelsList) {
        this.root = root;
        this.playerView = playerView;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.linksList = linksList;
        this.channelsList = channelsList;
    }
}
