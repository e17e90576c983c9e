/*
 * Shows ChannelItem tiles in item_channel rows, each with its name and a logo loaded by Glide.
 * Each row gets a DispatchClickListener carrying this adapter and the channel, and update replaces
 * the whole list and redraws every row.
 */
package app.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asha.ott.app.ProApplication;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.playlist.ui.ChannelViewHolder;
import app.playlist.ui.DispatchClickListener;
import model.ChannelItem;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.Drawable;
import res.Id;
import res.Layout;

/**
 * The phone channel tiles (item_channel). A tap opens the channel in the phone player, or switches
 * the open player's stream when the list is shown inside the player (inPlayer).
 */
public final class ChannelAdapter extends BaseListAdapter {
    /**
     * The context given to the constructor, kept as Object.
     */
    public final Object activity;
    public final ProApplication app;
    public final ArrayList<ChannelItem> items;
    public boolean gridMode;
    public boolean inPlayer;

    public ChannelAdapter(Context context, ArrayList<ChannelItem> items) {
        this.activity = context;
        // The application object must be a ProApplication, or the cast throws ClassCastException.
        this.app = (ProApplication) context.getApplicationContext();
        // A copy, so later changes to the caller's list show only through update.
        this.items = new ArrayList<>(items);
    }

    public void update(ArrayList<ChannelItem> list) {
        // Clears before adding, so passing this adapter's own items list would leave it empty.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_channel, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        // The holder's views are assigned here rather than in the holder's constructor.
        holder.card = view.findViewById(Id.channel_card);
        holder.title = view.findViewById(Id.channel_text_view);
        holder.icon = view.findViewById(Id.channel_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) itemHolder;
        ChannelItem channel = items.get(position);
        holder.title.setText(channel.name);
        holder.title.setSelected(true);
        // A failed load shows Drawable.icon.
        Glide.with(holder.itemView.getContext()).load(channel.logo).error(Drawable.icon).into(holder.icon);
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 4, channel));
    }
}
