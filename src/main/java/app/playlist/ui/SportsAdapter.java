package app.playlist.ui;

import P1.C_2;
import P1.a0_2;

import core.ColorRes;
import core.Drawable;
import core.Id;
import core.Layout;
import app.tv.events.FilterListener;
import model.EventFilter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Tiles for sport filters. Every position returns itself from c(), so no two tiles share a view
 * type and each is inflated separately.
 */
public final class SportsAdapter extends C_2 {
    public Context context;
    public TileViewHolder firstHolder;
    public FilterListener listener;
    public int lastIndex;
    public TileViewHolder selectedHolder;
    public int selectedIndex;
    public ArrayList items;

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final long b(int i) {
        return (long) i;
    }

    @Override
    public final int c(int i) {
        return i;
    }

    @Override
    public final void f(a0_2 itemHolder, int position) {
        TileViewHolder holder = (TileViewHolder) itemHolder;
        // Runs once: the first bind of position 0 outlines that tile and makes it both the first
        // and the selected tile. firstHolder stays set afterwards, so later binds skip this.
        if (this.firstHolder == null && position == 0) {
            holder.card.setStrokeColor(E.g_2.c(this.context, ColorRes.app_color));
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
            com.bumptech.glide.b_2.d(this.context).n(event.iconUrl).i(Drawable.icon).v(holder.image);
        }
        // The card never takes focus; selection changes come only from clicks and the tint methods
        // below.
        holder.card.setFocusable(false);
        holder.card.setFocusableInTouchMode(false);
        holder.card.setOnClickListener(new SelectionClickListener(this, holder, position, event, 0));
    }

    @Override
    public final a0_2 g(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_event_home, parent, false);
        TileViewHolder holder = new TileViewHolder(view);
        holder.card = view.findViewById(Id.card);
        holder.image = view.findViewById(Id.image);
        holder.title = view.findViewById(Id.txtSportName);
        holder.subtitle = view.findViewById(Id.txtEventCount);
        return holder;
    }

    public final void highlightFocused() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(E.g_2.c(this.context, ColorRes.tv_focused_color)));
        }
    }

    /**
     * Restores the normal background on the selected tile and moves selection back to the first
     * tile. Does nothing when no tile has been selected yet.
     */
    public final void updateSelection() {
        if (this.selectedHolder != null) {
            this.selectedHolder.card.setBackgroundTintList(ColorStateList.valueOf(E.g_2.c(this.context, ColorRes.event_background)));
            this.selectedHolder = this.firstHolder;
            this.selectedIndex = this.lastIndex;
        }
    }
}
