package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.ItemHolder;

/** A link row of the phone player (item_link); PlayerListAdapter assigns the views. */
public final class PlayerLinkViewHolder extends ItemHolder {
    public LinearLayout layout;
    public TextView title;

    public PlayerLinkViewHolder(View itemView) {
        super(itemView);
    }
}
