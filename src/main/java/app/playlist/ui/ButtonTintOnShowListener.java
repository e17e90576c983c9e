/*
 * Colours the dialog's positive button once the dialog is shown, then hands D-pad key handling to
 * a DialogKeyListener that shares the same buttons and tint.
 */
package app.playlist.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import res.ColorRes;

public final class ButtonTintOnShowListener implements DialogInterface.OnShowListener
{
    public final PlayerListAdapter adapter;
    public final AlertDialog dialog;

    public ButtonTintOnShowListener(PlayerListAdapter adapter, AlertDialog dialog)
	{
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
	public final void onShow(DialogInterface dialogInterface)
	{
		PlayerListAdapter adapter = this.adapter;
		AlertDialog dialog = this.dialog;
		// The buttons are read here rather than when the dialog is built, because an AlertDialog
		// only hands out its buttons once it has been created and shown.
		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		ColorStateList focusedTint = ColorStateList.valueOf(
			ContextCompat.getColor(adapter.context, ColorRes.tv_focused_color));
		// Only the positive button is tinted at first, so it starts as the focused choice that a
		// centre or enter key-up clicks.
		positiveButton.setBackgroundTintList(focusedTint);
		dialog.setOnKeyListener(new DialogKeyListener(positiveButton, negativeButton, focusedTint));
	}
}
