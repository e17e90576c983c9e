/*
 * Dismiss listener for the player settings dialog; on dismiss it reads TvPlayerActivity.NONE into
 * a local and changes no state.
 */
package app.ott.bridge;

import android.content.DialogInterface;

import com.asha.ott.tv.TvPlayerActivity;

public final class PlayerDismissListener  implements DialogInterface.OnDismissListener {


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int streamType = TvPlayerActivity.NONE;
    }

}
