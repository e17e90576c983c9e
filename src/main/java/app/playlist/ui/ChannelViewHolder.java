/*
 * Holds the icon, card and title views of one channel row for PlayerListAdapter.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class ChannelViewHolder extends ItemHolder
{
	public ImageView icon;
	public MaterialCardView card;
	public TextView title;

	public ChannelViewHolder(View itemView)
	{
		super(itemView);
	}
}
