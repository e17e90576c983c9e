/*
 * Handles the "Yes" answer of the favourites dialog by adding or removing the channel in
 * FavoriteStore, depending on what the dialog found when it opened.
 */
package app.playlist.ui;

import android.content.Context;
import android.content.DialogInterface;

import model.ChannelItem;
import storage.FavoriteStore;

public final class FavoriteDialogClickListener implements DialogInterface.OnClickListener
{
    public final PlayerListAdapter adapter;
    public final boolean isFavorite;
    public final ChannelItem channel;
    /**
     * The same key the dialog used for its isFavorite check, so the add or remove uses the entry
     * that was checked.
     */
    public final String key;
    public final String name;

    public FavoriteDialogClickListener(PlayerListAdapter playerListAdapter, boolean isFavorite, ChannelItem channel, String key, int position, String name) {
		this.adapter = playerListAdapter;
		this.isFavorite = isFavorite;
		this.channel = channel;
		this.key = key;
		this.name = name;
	}

    @Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
        PlayerListAdapter adapter = this.adapter;
        // Cleared first, so the adapter stops treating the dialog as open even if the store call
        // that follows throws.
        adapter.dialogOpen = false;
        boolean isFavorite = this.isFavorite;
        ChannelItem channel = this.channel;
        String key = this.key;
        Context context = adapter.context;
        // Removal looks the entry up by the channel's own name, while adding stores the name
        // handed to the constructor together with the channel's logo and type.
        if (isFavorite) {
            FavoriteStore.removeFavorite(context, channel.name, key, channel.type);
        } else {
            String logo = channel.logo;
            String type = channel.type;
            FavoriteStore.addFavorite(context, name, key, logo, type);
        }
    }
}
