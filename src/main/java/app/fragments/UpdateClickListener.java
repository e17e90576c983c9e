/*
 * Handles the update screen's two buttons by kind, reading updateUrl and the download controller
 * from the UpdateFragment it holds.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.update.DownloadController;

/** The update screen's buttons: 0 opens the update address in a browser, 1 downloads it here. */
public final class UpdateClickListener implements View.OnClickListener {
    public final UpdateFragment fragment;
    public final int kind;

    public UpdateClickListener(UpdateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UpdateFragment f = fragment;
        switch (kind) {
            case 0:
                // Opens updateUrl in whatever app handles ACTION_VIEW; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(f.updateUrl)));
                return;
            default:
                // The controller is created on the first download tap and reused after that; any
                // kind other than 0 downloads.
                if (f.downloadController == null) {
                    f.downloadController = new DownloadController(f);
                }
                f.startDownload();
        }
    }
}
