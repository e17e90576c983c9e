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
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Tiles for sport filters. Every position returns itself from getItemViewType(), so no two tiles share a view
 * type and each is inflated separately.
 */
public final class SportsAdapter extends BaseListAdapter {
    public Context context;
    public TileViewHolder firstHolder;
    public FilterListener listener;
    public int lastIndex;
    public TileViewHolder selectedHolder;
    public int selectedIndex;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        TileViewHolder holder = (TileViewHolder) itemHolder;
        // Runs once: the first bind of position 0 outlines that tile and makes it both the first
        // and the selected tile. firstHolder stays set afterwards, so later binds skip this.
        if (this.firstHolder == null && position == 0) {
            holder.card.setStrokeColor(ContextCompat.getColor(this.context, ColorRes.app_color));
            this.firstHolder = holder;
            this.selectedHolder = holder;
            this.lastIndex = 0;
            this.selectedIndex = 0;
        }
        EventFilter event = (EventFilter) this.items.get(position);
        holder.title.setText(event.name);
        holder.title.setSelected(true);
        holder.subtitle.setText(String.valueOf(event.count));
        // "All" in any letter case gets the bundled icon instead of a remote image.
        if (event.name.equalsIgnoreCase("All")) {
            holder.image.setImageResource(Drawable.ic_all);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(event.iconUrl).error(Drawable.icon).into(holder.image);
        }
        // The card never takes focus; selection changes come only from clicks and the tint methods
        // below.
        holder.card.setFocusable(false);
        holder.card.setFocusableInTouchMode(false);
        holder.card.setOnClickListener(new SelectionClickListener(this, holder, position, event, 0));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        return TileViewHolder.create(parent);
    }

    public final void highlightFocused() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, ColorRes.tv_focused_color)));
        }
    }

    /**
     * Restores the normal background on the selected tile and moves selection back to the first
     * tile. Does nothing when no tile has been selected yet.
     */
    public final void updateSelection() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, ColorRes.event_background)));
            this.selectedHolder = this.firstHolder;
            this.selectedIndex = this.lastIndex;
        }
    }
}
