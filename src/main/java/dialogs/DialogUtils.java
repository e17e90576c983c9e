/*
 * Builds and shows a dialog with two single-line text fields stacked vertically, and passes both
 * trimmed texts to a PlaylistEntryListener when the positive button is pressed. The two public
 * methods differ only in title, button label, hints and starting texts, and both go through one
 * private builder. Cancel closes the dialog without calling the listener.
 */
package dialogs;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import callbacks.PlaylistEntryListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import res.Style;

/** The playlist dialogs: two text fields and a button that hands both texts to a listener. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Edits a stored playlist: its name and address, given to the listener in that order. */
    public static AlertDialog showPlaylistDialog(Context context, String title, String positiveText, String name,
            String url, PlaylistEntryListener listener) {
        // The first field starts with the current name and the second with the current address, so
        // the listener receives (name, address).
        return show(context, title, positiveText, "Name", name, "Playlist address", url, listener);
    }

    /** Adds a playlist by its address and an optional EPG address. */
    public static AlertDialog showAddPlaylistDialog(Context context, PlaylistEntryListener listener) {
        // Both fields start empty, and the listener receives (playlist address, EPG address),
        // where the second may be an empty string.
        return show(context, "Add Playlist", "Add", "Playlist address", "", "EPG address (optional)", "", listener);
    }

    private static AlertDialog show(Context context, String title, String positiveText, String firstHint,
            String first, String secondHint, String second, PlaylistEntryListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels: on a screen of density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        EditText firstField = new EditText(context);
        firstField.setHint(firstHint);
        firstField.setText(first);
        firstField.setSingleLine(true);
        EditText secondField = new EditText(context);
        secondField.setHint(secondHint);
        secondField.setText(second);
        secondField.setSingleLine(true);
        layout.addView(firstField);
        layout.addView(secondField);
        // Both texts are read and trimmed only when the button is pressed, so the listener gets
        // what was typed at that moment, and a blank field gives an empty string.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context, Style.MyTvAlertDialogTheme)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveText, (d, which) -> listener.onPlaylistEntered(
                        firstField.getText().toString().trim(), secondField.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .create();
        // The dialog is shown before it is returned, so callers receive a visible dialog they can
        // dismiss.
        dialog.show();
        return dialog;
    }
}
