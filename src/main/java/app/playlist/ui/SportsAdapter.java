/*
 * Shows sport filter tiles, each with a name, an event count and an icon, and tracks two tiles:
 * the chosen one and the selected one. The first bind of row 0 sets both to that tile.
 * highlightFocused tints the selected tile with the focus color. updateSelection removes that tint
 * and moves the selection back to the chosen tile. Each tile's click goes to a
 * SelectionClickListener built with the adapter, holder, position and filter.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import res.ColorRes;
import res.Drawable;
import res.Id;
import res.Layout;
import app.tv.events.FilterListener;
import model.EventFilter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Tiles for sport filters. Every position returns itself from getItemViewType(), so no two tiles share a view
 * type and each is inflated separately.
 */
public final class SportsAdapter extends BaseListAdapter {
    public Context context;
    /**
     * The tile that updateSelection falls back to. Only the first bind of row 0 sets it here.
     */
    public TileViewHolder chosenHolder;
    public FilterListener listener;
    public int chosenIndex;
    /**
     * The tile that highlightFocused tints and updateSelection untints.
     */
    public TileViewHolder selectedHolder;
    public int selectedIndex;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        TileViewHolder holder = (TileViewHolder) itemHolder;
        // Runs once: the first bind of position 0 outlines that tile and makes it both the first
        // and the selected tile. chosenHolder stays set afterwards, so later binds skip this.
        if (this.chosenHolder == null && position == 0) {
            holder.card.setStrokeColor(ContextCompat.getColor(this.context, ColorRes.app_color));
            this.chosenHolder = holder;
            this.selectedHolder = holder;
            this.chosenIndex = 0;
            this.selectedIndex = 0;
        }
        EventFilter filter = (EventFilter) this.items.get(position);
        holder.title.setText(filter.name);
        holder.title.setSelected(true);
        holder.subtitle.setText(String.valueOf(filter.count));
        // A filter named All, in any letter case, uses the bundled ic_all icon. Other filters load
        // iconUrl with Glide, which falls back to Drawable.icon on failure.
        if (filter.name.equalsIgnoreCase("All")) {
            holder.image.setImageResource(Drawable.ic_all);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(filter.iconUrl).error(Drawable.icon).into(holder.image);
        }
        // The card is unfocusable, in touch mode as well, so the first tap fires the listener and
        // does not just take focus.
        holder.card.setFocusable(false);
        holder.card.setFocusableInTouchMode(false);
        holder.card.setOnClickListener(new SelectionClickListener(this, holder, position, filter, 0));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not passed on, so every tile is built the same way.
        return TileViewHolder.create(parent);
    }

    public final void highlightFocused() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, ColorRes.tv_focused_color)));
        }
    }

    /**
     * Does nothing until a tile has been selected. Once the tint is cleared, both the holder and
     * the index return to the chosen tile.
     */
    public final void updateSelection() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, ColorRes.event_background)));
            this.selectedHolder = this.chosenHolder;
            this.selectedIndex = this.chosenIndex;
        }
    }
}
