/*
 * Builds its player and player view in onCreateView and attaches a PlayerEventListener of kind 2
 * that holds this fragment. Playback starts only when a "url" argument is present; without one the
 * view stays empty. handler and retryCount are public state for code outside this class.
 * onDestroyView clears every pending handler post before releasing the player, so no queued work
 * runs after the release.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.ott.bridge.PlayerEventListener;

/** Plays the stream at its "url" argument in a player view; a failed stream shows the controls. */
public class PlaybackFragment extends Fragment {
    public ExoPlayer player;
    public PlayerView playerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retryCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new PlayerView(requireContext());
        player = new ExoPlayer.Builder(requireContext()).build();
        player.addListener(new PlayerEventListener(2, this));
        playerView.setPlayer(player);
        if (getArguments() != null && getArguments().getString("url") != null) {
            player.setMediaItem(MediaItem.fromUri(getArguments().getString("url")));
            player.prepare();
            player.play();
        }
        return playerView;
    }

    /**
     * Needs onCreateView to have run; before that, playerView is null.
     */
    public final void showControls() {
        playerView.showController();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
