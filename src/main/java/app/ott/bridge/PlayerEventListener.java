package app.ott.bridge;

import app.fragments.PlaybackFragment;

import android.view.View;
import android.widget.ImageButton;

import com.airbnb.lottie.LottieAnimationView;
import com.asha.ott.PlayerActivity;
import com.asha.ott.tv.TvPlayerActivity;

import tasks.MultiRunnable;

import java.util.List;

import s0.A_2;
import s0.D_2;
import s0.F_2;
import s0.I_2;
import s0.J_2;
import s0.K;
import s0.L_2;
import s0.M_2;
import s0.N_2;
import s0.Z_2;
import s0.b0_2;
import s0.e0_2;

/** Player listener shared by the TV player, the phone player and the playback fragment;
 * {@code kind} selects which one it serves. */
public final class PlayerEventListener implements M_2 {

    /**
     * Kind 0 serves TvPlayerActivity and kind 1 PlayerActivity; any other value serves
     * PlaybackFragment.
     */
    private final int kind;
    private final Object target;

    public PlayerEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Only v (error) and w (playback state) do any work.
    @Override public final void A(D_2 mediaMetadata) {}
    @Override public final void B(K deviceInfo) {}
    @Override public final void C(boolean playWhenReady) {}
    @Override public final void F(int width, int height) {}
    @Override public final void K(I_2 error) {}
    @Override public final void L(boolean isLoading) {}
    @Override public final void a(boolean mediaItemTransitioned) {}
    @Override public final void c(int repeatMode) {}
    @Override public final void d(e0_2 videoSize) {}
    @Override public final void e(int pixelWidthHeightRatio) {}
    @Override public final void f(b0_2 trackGroups) {}
    @Override public final void g(A_2 mediaItem, int reason) {}
    @Override public final void h(F_2 error) {}
    @Override public final void j(u0.c_2 cueGroup) {}
    @Override public final void k(int shuffleModeEnabled) {}
    @Override public final void m(boolean isPlaying) {}
    @Override public final void n() {}
    @Override public final void o(J_2 playbackParameters) {}
    @Override public final void p(List cues) {}
    @Override public final void q(L_2 error) {}
    @Override public final void r(int playbackState, boolean isPlaying) {}
    @Override public final void s(int reason, boolean enabled) {}
    @Override public final void t(float volume) {}
    /**
     * For kind 0, when hideControlsEnabled is set, this advances to the next link and plays it.
     */
    @Override public final void v(I_2 error) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                a.playbackStarted = true;
                ((ImageButton) a.controls.pauseButton).setVisibility(View.GONE);
                ((ImageButton) a.controls.playButton).setVisibility(View.VISIBLE);
                ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                if (a.hideControlsEnabled && a.linkAdapter != null) {
                    // The last link has no next link. With 3 links and focusedIndex 2, nothing is
                    // played.
                    if (a.linkAdapter.focusedIndex < a.linkAdapter.links.size() - 1) {
                        a.linkAdapter.setFocused(a.linkAdapter.focusedIndex + 1);
                        a.linkAdapter.playSelected();
                    }
                }
                return;
            }
            case 1: {
                PlayerActivity a = (PlayerActivity) target;
                a.playbackStarted = true;
                a.controls.pauseButton.setVisibility(View.GONE);
                a.controls.playButton.setVisibility(View.VISIBLE);
                ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                a.setControlsVisible(true);
                return;
            }
            default: {
                PlaybackFragment a = (PlaybackFragment) target;
                a.showControls();
                return;
            }
        }
    }
    @Override public final void w(int playbackState) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                // Only state 2 shows the loading animation; every other state hides it.
                if (playbackState == 2) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.VISIBLE);
                } else if (playbackState == 3) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                    // This flag lets v() advance to the next link. Only state 3 sets it on this
                    // screen.
                    a.hideControlsEnabled = true;
                    // A pending hideControlsTask is dropped; a null handler is skipped.
                    if (a.handler != null) a.handler.removeCallbacks(a.hideControlsTask);
                } else {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                PlayerActivity a = (PlayerActivity) target;
                if (playbackState == 2) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.VISIBLE);
                } else {
                    // On this screen, state 3 clears the flag instead of setting it.
                    if (playbackState == 3) a.hideControlsEnabled = false;
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                }
                return;
            }
            default: {
                PlaybackFragment a = (PlaybackFragment) target;
                // For state 4, player.v(5, 0L) runs before player.t().
                if (playbackState == 4) {
                    a.player.v(5, 0L);
                    a.player.t();
                } else if (playbackState == 2) {
                    // The null token removes every pending callback and message on this handler.
                    a.handler.removeCallbacksAndMessages(null);
                } else if (playbackState == 3 && a.retryCount > 0) {
                    // This is posted only when retryCount is above zero. With zero delay it still
                    // runs after the current message.
                    a.handler.postDelayed(new MultiRunnable(9, a), 0L);
                }
                return;
            }
        }
    }
    @Override public final void x(int reason, N_2 oldPosition, N_2 newPosition) {}
    @Override public final void y(Z_2 timeline) {}
}
