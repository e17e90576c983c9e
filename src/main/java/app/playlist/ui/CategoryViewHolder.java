/*
 * Holds the icon, card and title views of one category row, filled in by CategoryAdapter.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CategoryViewHolder extends ItemHolder
{
	public ImageView icon;
	public MaterialCardView card;
	public TextView title;

	public CategoryViewHolder(View itemView)
	{
		super(itemView);
	}
}
