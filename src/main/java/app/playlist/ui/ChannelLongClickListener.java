/*
 * Opens the add or remove favourites dialog for a channel row on a long press.
 */
package app.playlist.ui;

import android.view.View;

public final class ChannelLongClickListener implements View.OnLongClickListener
{
	public final PlayerListAdapter adapter;
	public final ChannelViewHolder holder;

	public ChannelLongClickListener(PlayerListAdapter playerListAdapter, ChannelViewHolder channelViewHolder)
	{
		this.adapter = playerListAdapter;
		this.holder = channelViewHolder;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		PlayerListAdapter adapter = this.adapter;
		// The position is read from the holder at press time. Returning true consumes the long
		// press, so no normal click follows it.
		adapter.showFavoriteDialog(this.holder.getAdapterPosition());
		return true;
	}
}
