package app.playlist.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.widget.Button;

/**
 * D-pad handling. Key-down of left or right tints the negative button. Key-up of left or right
 * (21, 22) is swallowed, and key-up of center (23) or enter (66) clicks the positive button.
 * Once the negative button is tinted, left or right tints the positive one again, and enter
 * clicks the negative one.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener
{
    public final Button positiveButton;
    public final Button negativeButton;
    public final ColorStateList focusedTint;
    /** Set while the negative button is the tinted one. */
    public boolean negativeFocused;

    public DialogKeyListener(Button positiveButton, Button negativeButton, ColorStateList focusedTint)
	{
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.focusedTint = focusedTint;
    }

    @Override
	public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent)
	{
		// 0 is fully transparent.
		ColorStateList unfocused = ColorStateList.valueOf(0);
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || (i != KeyEvent.KEYCODE_DPAD_LEFT && i != KeyEvent.KEYCODE_DPAD_RIGHT))
		{
			if (keyEvent.getAction() != KeyEvent.ACTION_UP) return false;
			switch (i)
			{
				case 21:
				case 22:
					return true;
				case 66:
				case 23:
					if (negativeFocused) {
						this.negativeButton.callOnClick();
						return true;
					}
					this.positiveButton.callOnClick();
					return true;
			}
			// Other keys and actions fall through to default handling, such as back.
			return false;
		}

		if (negativeFocused) {
			negativeFocused = false;
			this.negativeButton.setBackgroundTintList(unfocused);
			this.positiveButton.setBackgroundTintList(this.focusedTint);
			return true;
		}
		negativeFocused = true;
		Button button = this.positiveButton;
		button.setBackgroundTintList(unfocused);
		this.negativeButton.setBackgroundTintList(this.focusedTint);
		return true;
	}
}
