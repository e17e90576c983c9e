/*
 * Reacts to media3 player errors and playback-state changes for one of three screens, chosen by
 * kind: 0 is the TV player activity, 1 is the phone player activity, and any other value is the
 * playback fragment. target is cast to that screen's type inside each callback, so a mismatched
 * pair throws ClassCastException on the first error or state change. The error and state handlers
 * share flags on the target. On the TV screen, reaching the ready state turns on auto-advance, and
 * a later error moves focus to the next link and plays it. The fragment loops playback when it
 * ends and posts a task when it becomes ready after retries.
 */
package app.ott.bridge;

import app.fragments.PlaybackFragment;

import android.view.View;
import android.widget.ImageButton;

import com.airbnb.lottie.LottieAnimationView;
import com.asha.ott.PlayerActivity;
import com.asha.ott.tv.TvPlayerActivity;

import tasks.MultiRunnable;

import java.util.List;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player.Commands;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

/** Player listener shared by the TV player, the phone player and the playback fragment;
 * {@code kind} selects which one it serves. */
public final class PlayerEventListener implements Player.Listener {

    private final int kind;
    private final Object target;

    public PlayerEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Only onPlayerError (error) and onPlaybackStateChanged (playback state) do any work.
    @Override public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
    @Override public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
    @Override public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override public final void onSurfaceSizeChanged(int width, int height) {}
    @Override public final void onPlayerErrorChanged(PlaybackException error) {}
    @Override public final void onIsLoadingChanged(boolean isLoading) {}
    @Override public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    @Override public final void onRepeatModeChanged(int repeatMode) {}
    @Override public final void onVideoSizeChanged(VideoSize videoSize) {}
    @Override public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
    @Override public final void onTracksChanged(Tracks tracks) {}
    @Override public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}
    @Override public final void onMetadata(Metadata metadata) {}
    @Override public final void onCues(androidx.media3.common.text.CueGroup cueGroup) {}
    @Override public final void onAudioSessionIdChanged(int audioSessionId) {}
    @Override public final void onIsPlayingChanged(boolean isPlaying) {}
    @Override public final void onRenderedFirstFrame() {}
    @Override public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override public final void onCues(List cues) {}
    @Override public final void onAvailableCommandsChanged(Commands availableCommands) {}
    @Override public final void onDeviceVolumeChanged(int volume, boolean muted) {}
    @Override public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
    @Override public final void onVolumeChanged(float volume) {}
    /**
     * On both activities, an error sets playbackFailed, hides the pause button and loading
     * animation, and shows the play button so the user can start again by hand.
     */
    @Override public final void onPlayerError(PlaybackException error) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                a.playbackFailed = true;
                ((ImageButton) a.controls.pauseButton).setVisibility(View.GONE);
                ((ImageButton) a.controls.playButton).setVisibility(View.VISIBLE);
                ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                // Auto-advance needs both a stream that reached STATE_READY earlier, which sets
                // hideControlsEnabled, and an existing link adapter.
                if (a.hideControlsEnabled && a.linkAdapter != null) {
                    // Bound check example: with 4 links and focus at 2, focus moves to 3 and that
                    // link plays; with focus at 3, the last link, nothing advances and only the
                    // play button is left.
                    if (a.linkAdapter.focusedIndex < a.linkAdapter.links.size() - 1) {
                        a.linkAdapter.setFocused(a.linkAdapter.focusedIndex + 1);
                        a.linkAdapter.playSelected();
                    }
                }
                return;
            }
            case 1: {
                PlayerActivity a = (PlayerActivity) target;
                a.playbackFailed = true;
                a.controls.pauseButton.setVisibility(View.GONE);
                a.controls.playButton.setVisibility(View.VISIBLE);
                ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                // The phone player never advances to another link; it only makes its controls
                // visible.
                a.setControlsVisible(true);
                return;
            }
            default: {
                // The fragment sets no failure flag and touches no buttons; it only shows its
                // controls.
                PlaybackFragment a = (PlaybackFragment) target;
                a.showControls();
                return;
            }
        }
    }
    @Override public final void onPlaybackStateChanged(int playbackState) {
        switch (kind) {
            case 0: {
                TvPlayerActivity a = (TvPlayerActivity) target;
                if (playbackState == Player.STATE_BUFFERING) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                    // This flag lets onPlayerError() advance to the next link. Only state 3 sets it on this
                    // screen.
                    a.hideControlsEnabled = true;
                    // Cancels any hide-controls task still queued on the handler, and is skipped
                    // when no handler exists.
                    if (a.handler != null) a.handler.removeCallbacks(a.hideControlsTask);
                } else {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                PlayerActivity a = (PlayerActivity) target;
                if (playbackState == Player.STATE_BUFFERING) {
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.VISIBLE);
                } else {
                    // The phone player clears hideControlsEnabled on ready, the opposite of the TV
                    // screen, while buffering leaves it unchanged; idle and ended only hide the
                    // animation.
                    if (playbackState == Player.STATE_READY) a.hideControlsEnabled = false;
                    ((LottieAnimationView) a.binding.loadingAnimation).setVisibility(View.GONE);
                }
                return;
            }
            default: {
                PlaybackFragment a = (PlaybackFragment) target;
                // For state 4, player.seekTo(0L) runs before player.play().
                if (playbackState == Player.STATE_ENDED) {
                    // Rewinding and resuming here makes the fragment loop the current item with no
                    // user action.
                    a.player.seekTo(0L);
                    a.player.play();
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // A null token removes every pending callback and message on the fragment's
                    // handler, including a task posted by an earlier ready state.
                    a.handler.removeCallbacksAndMessages(null);
                } else if (playbackState == Player.STATE_READY && a.retryCount > 0) {
                    // READY triggers the post only after at least one retry (retryCount > 0); a
                    // zero delay still runs MultiRunnable kind 9 on the handler's next turn rather
                    // than inside this callback.
                    a.handler.postDelayed(new MultiRunnable(9, a), 0L);
                }
                return;
            }
        }
    }
    @Override public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
    @Override public final void onTimelineChanged(Timeline timeline, int reason) {}
}
