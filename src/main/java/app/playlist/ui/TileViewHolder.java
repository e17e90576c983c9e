package app.playlist.ui;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views are assigned after construction. card is the view SelectionClickListener tints and
 * strokes.
 */
public final class TileViewHolder extends ItemHolder {
	public MaterialCardView card;
	public ImageView image;
	public TextView title;
	public TextView subtitle;

	public TileViewHolder(View itemView) {
		super(itemView);
	}
}
