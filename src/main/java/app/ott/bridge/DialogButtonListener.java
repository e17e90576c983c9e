package app.ott.bridge;

import android.content.DialogInterface;

import app.playlist.ui.PlayerListAdapter;

/**
 * A dialog button that only closes its dialog. Kind 1 is the favourites dialog's "No", and also
 * hears that dialog close by any way (Yes, No or back), which clears its open flag.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // The dialog is no longer open, so the next Enter opens the channel again.
                ((PlayerListAdapter) target).dialogOpen = false;
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 1: the next Enter opens the channel again, also after back closed the dialog.
        ((PlayerListAdapter) target).dialogOpen = false;
    }
}
