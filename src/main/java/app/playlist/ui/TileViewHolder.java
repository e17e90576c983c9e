/*
 * Holds the card, image, title and count views of one sport or category tile. Adapters get a ready
 * holder from create instead of looking the views up themselves.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import res.Id;
import res.Layout;

public final class TileViewHolder extends ItemHolder {
	public MaterialCardView card;
	public ImageView image;
	public TextView title;
	public TextView subtitle;

	public TileViewHolder(View itemView) {
		super(itemView);
	}

	/** A sport or category tile (item_event_home) with its views found. */
	public static TileViewHolder create(ViewGroup parent) {
		// The tile is inflated against the parent for layout parameters but not attached, so the
		// list can attach it itself. The views are then looked up once and stored on the holder.
		View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_event_home, parent, false);
		TileViewHolder holder = new TileViewHolder(view);
		holder.card = view.findViewById(Id.card);
		holder.image = view.findViewById(Id.image);
		holder.title = view.findViewById(Id.txtSportName);
		holder.subtitle = view.findViewById(Id.txtEventCount);
		return holder;
	}
}
