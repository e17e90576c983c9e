/*
 * A dialog listing "Auto" and every supported video track of the player's current stream. Choosing
 * an entry either clears the video overrides or pins that track. On dismissal it calls the
 * listener given to newInstance, so the dialog must be created through that method.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import res.Style;

/** The player's video quality: "Auto" or one of the stream's video tracks. */
public class PlayerSettingsDialog extends DialogFragment {

    /**
     * Set only by newInstance; both are read without null checks.
     */
    public ExoPlayer player;
    public DialogInterface.OnDismissListener dismissListener;

    public static PlayerSettingsDialog newInstance(ExoPlayer player, DialogInterface.OnDismissListener dismissListener) {
        PlayerSettingsDialog dialog = new PlayerSettingsDialog();
        dialog.player = player;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<TrackSelectionOverride> overrides = new ArrayList<>();
        names.add("Auto");
        // Index 0 is Auto with no override; names and overrides stay parallel, so the chosen index
        // picks from both.
        overrides.add(null);
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) continue;
            for (int i = 0; i < group.length; i++) {
                // Tracks the device cannot play are not offered.
                if (!group.isTrackSupported(i)) continue;
                Format format = group.getTrackFormat(i);
                // A known height gives a label such as "720p"; otherwise the label uses the
                // track's 1-based index, e.g. index 2 gives "Track 3".
                names.add(format.height > 0 ? format.height + "p" : "Track " + (i + 1));
                overrides.add(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
            }
        }
        return new MaterialAlertDialogBuilder(requireContext(), Style.MyTvAlertDialogTheme)
                .setTitle("Quality")
                .setItems(names.toArray(new String[0]), (d, which) -> {
                    TrackSelectionOverride override = overrides.get(which);
                    // Auto clears all video overrides so the player chooses tracks itself again;
                    // any other entry forces that single track in its group.
                    player.setTrackSelectionParameters(override == null
                            ? player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build()
                            : player.getTrackSelectionParameters().buildUpon().setOverrideForType(override).build());
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal; a null listener would throw here.
        dismissListener.onDismiss(dialog);
    }
}
