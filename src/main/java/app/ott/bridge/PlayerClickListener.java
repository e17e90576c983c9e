/*
 * One click listener class serves the TV player's control buttons, and kind picks the action: 0
 * play, 1 pause, 2 the settings dialog, 3 mute, 4 and 5 the previous and next item. Kinds 6 and 7
 * pass a click on to the prev and next buttons, 8 closes the screen, 9 rewinds and any other kind
 * skips ahead. Play, pause, settings and mute do nothing until a player exists. Play and pause
 * keep slot 3 of controlButtons set to whichever of their two buttons is visible.
 */
package app.ott.bridge;

import androidx.media3.exoplayer.ExoPlayer;

import android.view.View;
import android.widget.ImageButton;

import com.asha.ott.tv.TvPlayerActivity;

import res.Drawable;
import app.dialogs.PlayerSettingsDialog;

public final class PlayerClickListener implements View.OnClickListener {

    public final int kind;
    public final TvPlayerActivity activity;


    public PlayerClickListener(TvPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TvPlayerActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    // When playbackFailed is set, play restarts from the stored url, licence and
                    // subtitle and then clears the flag. Otherwise it resumes through play and swaps
                    // pause into view.
                    if (activity.playbackFailed) {
                        activity.startPlayback(activity.url, activity.licenseUrl, activity.subtitleUrl, null);
                        activity.playbackFailed = false;

                    } else {
                        player.play();
                        ((ImageButton) activity.controls.playButton).setVisibility(8);
                        ((ImageButton) activity.controls.pauseButton).setVisibility(0);
                        activity.controlButtons.set(3, (ImageButton) activity.controls.pauseButton);
                    }
                }
                return;
            }
            case 1: {
                ExoPlayer player = activity.player;

                if (player != null) {
                    // setPlayWhenReady(false) pauses without releasing the player, so a later play
                    // resumes from the same position.
                    player.setPlayWhenReady(false);
                    ((ImageButton) activity.controls.pauseButton).setVisibility(8);
                    ((ImageButton) activity.controls.playButton).setVisibility(0);
                    activity.controlButtons.set(3, (ImageButton) activity.controls.playButton);
                }
                return;
            }
            case 2: {
                ExoPlayer player = activity.player;

                if (player != null) {
                    // The settings dialog is given the live player and a fresh dismiss listener,
                    // and is shown with a null tag.
                    PlayerSettingsDialog.newInstance(player, new PlayerDismissListener()).show(activity.getSupportFragmentManager(), (String) null);
                }
                return;
            }
            case 3: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    // The volume is saved before muting and restored on unmute. It is read only
                    // through the player.
                    if (activity.muted) {
                        player.setVolume(activity.volume);
                        ((ImageButton) activity.controls.volumeButton).setImageResource(Drawable.volume_up_24px);

                        activity.muted = false;
                    } else {
                        activity.volume = player.getVolume();
                        activity.player.setVolume(0.0f);
                        ((ImageButton) activity.controls.volumeButton).setImageResource(Drawable.volume_off_24px);

                        activity.muted = true;
                    }
                }
                return;
            }
            // The index is passed unchecked, so at position 0 the callee receives -1. channels
            // decides which list the position indexes.
            case 4:
                if (activity.channels == null) {
                    activity.selectMatch(activity.currentPosition - 1);
                } else {
                    activity.selectCustomLink(activity.currentPosition - 1);
                }
                return;
            case 5:
                if (activity.channels == null) {
                    activity.selectMatch(activity.currentPosition + 1);
                } else {
                    activity.selectCustomLink(activity.currentPosition + 1);
                }
                return;
            case 6:
                ((ImageButton) activity.controls.prevButton).callOnClick();
                return;
            case 7:
                ((ImageButton) activity.controls.nextButton).callOnClick();
                return;
            case 8: {
                int streamType = TvPlayerActivity.NONE;
                activity.finish();
                return;
            }
            case 9: {
                int streamType = TvPlayerActivity.NONE;
                // seekBy takes milliseconds: -20000 rewinds 20 seconds, and the default case moves
                // ahead 20 seconds.
                activity.seekBy(-20000L);
                return;
            }
            default: {
                int streamType = TvPlayerActivity.NONE;
                activity.seekBy(20000L);
                return;
            }
        }

    }


}
