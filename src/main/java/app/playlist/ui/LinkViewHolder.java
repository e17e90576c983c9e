/*
 * Holder for a link row; LinkAdapter.onCreateViewHolder assigns its button and text views after
 * construction.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinkViewHolder extends ItemHolder {
    public LinearLayout linkButton;
    public TextView linkText;

    public LinkViewHolder(View view) {
        super(view);
    }
}
