/*
 * Backs two lists chosen by constructor: mode 0 shows channel cards, and mode 1 shows the player's
 * stream links. In mode 0, a click selects a channel and reports it to a ChannelSelectionListener,
 * and a long press opens a favourites dialog. In mode 1, a click on a link moves the stroke
 * highlight through SelectionClickListener, which plays the link. That listener shares
 * selectedPosition and selectedLinkHolder with this adapter. Fields typed Object, such as the list
 * and the listener, hold different classes per mode, so each method casts them to match the mode.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asha.ott.PlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import adapters.PlayerLinkViewHolder;
import app.ott.bridge.DialogButtonListener;
import callbacks.ActivityCallback;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import model.ChannelItem;
import model.LinkItem;
import res.ColorRes;
import res.Drawable;
import res.Id;
import res.Layout;
import res.Style;
import storage.FavoriteStore;

public final class PlayerListAdapter extends BaseListAdapter
{
	public final Context context;
	/**
	 * It holds ChannelItem objects in mode 0 and LinkItem objects in mode 1. The mode 1
	 * constructor keeps the caller's list itself, while mode 0 keeps a copy.
	 */
	public final ArrayList channels;
	/**
	 * An ActivityCallback in mode 1 and a ChannelSelectionListener in mode 0. notifyChannelPicked
	 * casts it to the latter, so that method only fits mode 0.
	 */
	public final Object listener;
	/**
	 * The index of the highlighted row in either mode. It starts at 0 and is reset to 0 by
	 * setItems.
	 */
	public int selectedPosition = 0;
	public boolean isPortrait;
	/**
	 * The link row holder last bound or clicked at selectedPosition, kept so its background can be
	 * reset when another link is picked.
	 */
	public Object selectedLinkHolder;
	/** Mode 0: the sports address that prefixes the favourites key, or null to use the channel url. */
	public String keyPrefix;
	/** Mode 0: set while the favourites dialog is open, so Enter does not also open the channel. */
	public boolean dialogOpen;

	// 0 lists channel cards, 1 lists the player's stream links
	public final int mode;

	public PlayerListAdapter(PlayerActivity context, ArrayList<LinkItem> channels, ActivityCallback listener)
	{
		this.mode = 1;
		this.context = context;
		this.channels = channels;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position)
	{
		switch (this.mode)
		{
			// Mode 0 shows the app icon when a channel has no logo, and also uses it as Glide's
			// fallback when a logo fails to load.
			case 0:
			{
				ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
				ChannelItem channel = (ChannelItem) this.channels.get(position);
				boolean isSelected = position == this.selectedPosition;
				viewHolder.title.setText(channel.name);
				viewHolder.title.setSelected(true);
				if (channel.logo == null)
				{
					viewHolder.icon.setImageResource(Drawable.icon);
				}
				else
				{
					RequestBuilder glideRequest = (RequestBuilder) Glide.with(viewHolder.itemView.getContext()).load(channel.logo)
						.error(Drawable.icon);
					glideRequest.into(viewHolder.icon);
				}

				View itemView = viewHolder.itemView;
				// Only the row at selectedPosition gets the red stroke and tint. All other rows
				// use the stroke and background colours from the resources.
				if (isSelected)
				{
					viewHolder.card.setStrokeColor(Color.RED);
					viewHolder.card.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
				}
				else
				{
					viewHolder.card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), ColorRes.stroke_color));
					viewHolder.card.setBackgroundTintList(
						ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), ColorRes.event_background)));
				}

				// Kind 1 of DispatchClickListener selects this row and then reports the channel to
				// the listener.
				itemView.setOnClickListener(new DispatchClickListener(this, 1, viewHolder));
				itemView.setOnLongClickListener(new ChannelLongClickListener(this, viewHolder));
				return;
			}
			default:
			{
				PlayerLinkViewHolder viewHolder = (PlayerLinkViewHolder) holder;
				LinkItem link = (LinkItem) this.channels.get(position);
				viewHolder.title.setText(link.name);
				// Binding the selected link also records its holder, so a later click can take the
				// stroke off this exact row.
				if (position == this.selectedPosition)
				{
					viewHolder.layout.setBackgroundResource(Drawable.links_bg_stroke);
					this.selectedLinkHolder = viewHolder;
				}
				else if (this.isPortrait)
				{
					// Unselected links use a different background in portrait than in landscape.
					// selectLink and SelectionClickListener make the same choice when they remove
					// a highlight.
					viewHolder.layout.setBackgroundResource(Drawable.links_bg_potrait);
				}
				else
				{
					viewHolder.layout.setBackgroundResource(Drawable.links_bg);
				}

				// The position is captured at bind time and passed with the link, and mode 1 is
				// SelectionClickListener's link branch.
				viewHolder.layout.setOnClickListener(new SelectionClickListener(this, viewHolder, position, link, 1));
			}
		}
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (mode)
		{
			case 0:
			{
				View channelView = LayoutInflater.from(parent.getContext()).inflate(Layout.item_channel, parent, false);
				ChannelViewHolder channelViewHolder = new ChannelViewHolder(channelView);
				channelViewHolder.card = channelView.findViewById(Id.channel_card);
				channelViewHolder.title = channelView.findViewById(Id.channel_text_view);
				channelViewHolder.icon = channelView.findViewById(Id.channel_img);
				return channelViewHolder;
			}
			default:
				PlayerLinkViewHolder linkViewHolder;
				// Mode 1 inflates from the context, which must be the PlayerActivity given to the
				// mode 1 constructor.
				View linkView = LayoutInflater.from((PlayerActivity) this.context).inflate(Layout.item_link, parent, false);
				linkViewHolder = new PlayerLinkViewHolder(linkView);
				linkViewHolder.layout = linkView.findViewById(Id.player_links_layout_btn);
				linkViewHolder.title = linkView.findViewById(Id.player_links_text_view);
				return linkViewHolder;
		}
	}

	@Override
	public long getItemId(int position)
	{
		// Mode 1 returns the position itself as the item id.
		if (this.mode == 1) {
			return position;
		}
		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		// Mode 1 also returns the position as the view type, so each link row reports its own
		// distinct type.
		if (this.mode == 1) {
			return position;
		}
		return super.getItemViewType(position);
	}

	@Override
	public final int getItemCount()
	{
		switch (this.mode)
		{
			case 0:
				return this.channels.size();
			case 1:
			default:
				return this.channels.size();
		}
	}

	/**
	 * It does nothing while nothing is selected, marked by -1. Otherwise the selected ChannelItem
	 * and its index go to the listener.
	 */
	public void notifyChannelPicked()
	{
		int idx = this.selectedPosition;
		if (idx == -1) return;
		ChannelItem item = (ChannelItem) this.channels.get(idx);
		ChannelSelectionListener channelListener = (ChannelSelectionListener) this.listener;
		idx = this.selectedPosition;
		channelListener.onChannelSelected(item, idx);
	}

	public void showFavoriteDialog(int position)
	{
		// Set before the dialog is built, so key handling elsewhere can tell the dialog is open.
		this.dialogOpen = true;
		ChannelItem item = (ChannelItem) this.channels.get(position);
		String channelName = item.name;
		// With no key prefix set, the favourites key is the channel url. The same key goes
		// to the dialog listener, so add or remove uses the key this check used.
		String favoriteKey = (String) this.keyPrefix == null ? item.url
			: (String) this.keyPrefix + "*" + channelName;
		boolean isFavorite = FavoriteStore.isFavorite(this.context, channelName, favoriteKey, item.type);
		// The dialog asks to add when the entry is absent and to remove when it is present, giving
		// "Add Favorites" or "Remove Favorites".
		String dialogTitle = (isFavorite ? "Remove" : "Add") + " Favorites";
		String dialogMessage = "Are you sure you want to " + (isFavorite ? "remove from favorites" : "add in favorites");
		MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.context, Style.MyTvAlertDialogTheme)
			.setTitle(dialogTitle);
		dialogBuilder.setMessage(dialogMessage);
		// Yes goes to FavoriteDialogClickListener with the key computed above, while No and
		// dismissal both go to DialogButtonListener with code 1.
		dialogBuilder.setPositiveButton("Yes", new FavoriteDialogClickListener(this, isFavorite, item, favoriteKey, position, channelName));
		dialogBuilder.setNegativeButton( "No", new DialogButtonListener(1, this));
		AlertDialog alertDialog = dialogBuilder.create();
		// Button tinting and the D-pad key handler are installed only once the dialog shows, when
		// its buttons exist.
		alertDialog.setOnShowListener(new ButtonTintOnShowListener(this, alertDialog));
		alertDialog.setOnDismissListener(new DialogButtonListener(1, this));
		alertDialog.show();
	}

	public void setItems(List<ChannelItem> channels)
	{
		// This clears and refills the stored list, then resets the selection to the first row and
		// redraws every row.
		this.channels.clear();
		this.channels.addAll(channels);
		this.selectedPosition = 0;
		this.notifyDataSetChanged();
	}

	public void selectChannel(int position)
	{
		// Re-selecting the current row does nothing. Otherwise the old and new rows are both
		// redrawn so the highlight moves, for example from 0 to 3.
		if (this.selectedPosition == position)
		{
			return;
		}
		int previousSelectedPosition = this.selectedPosition;
		this.selectedPosition = position;
		this.notifyItemChanged(previousSelectedPosition);
		this.notifyItemChanged(this.selectedPosition);
	}

	public void selectLink(PlayerLinkViewHolder holder, int position)
	{
		// The update is skipped for a null holder or when the row is already selected.
		if (holder == null || this.selectedPosition == position)
		{
			return;
		}
		PlayerLinkViewHolder linkHolder = (PlayerLinkViewHolder) this.selectedLinkHolder;
		if (linkHolder != null)
		{
			// The previous link goes back to its unselected background for the current orientation
			// before the new one gets the stroke.
			linkHolder.layout.setBackgroundResource(isPortrait ? Drawable.links_bg_potrait : Drawable.links_bg);
		}
		holder.layout.setBackgroundResource(Drawable.links_bg_stroke);
		this.selectedPosition = position;
		this.selectedLinkHolder = holder;
	}

	/**
	 * The mode 0 constructor copies the channel list, so setItems can clear it without touching
	 * the caller's list.
	 */
	public PlayerListAdapter(Context context, ArrayList<ChannelItem> channels, ChannelSelectionListener listener)
	{
		this.mode = 0;
		this.selectedPosition = 0;
		this.context = context;
		this.channels = new ArrayList<>(channels);
		this.listener = listener;
	}
}
