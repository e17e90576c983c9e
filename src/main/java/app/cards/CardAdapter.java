/*
 * Binds EventFilter tiles for the category strip; a tile named "All" uses a bundled icon, and
 * every other tile loads its icon URL. selectedPosition decides which tile gets the stroke color.
 * A tap moves the selection, redraws the old and the new tile, and passes the category name to the
 * listener.
 */
package app.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.fragments.EventsCallback;
import app.playlist.ui.TileViewHolder;
import model.EventFilter;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.ColorRes;
import res.Drawable;

/**
 * The phone events screen's category strip: "All" then one tile per category. A tap outlines the
 * tile and narrows the events list to that category through the listener.
 */
public final class CardAdapter extends BaseListAdapter {
    public Context context;
    /**
     * Must hold EventFilter objects; context, items and listener must be assigned before the
     * adapter is attached, since binding and counting read them.
     */
    public ArrayList items;
    public EventsCallback listener;
    public int selectedPosition;

    public CardAdapter(int kind) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TileViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        TileViewHolder holder = (TileViewHolder) itemHolder;
        EventFilter filter = (EventFilter) items.get(position);
        holder.title.setText(filter.name);
        holder.title.setSelected(true);
        holder.subtitle.setText(String.valueOf(filter.count));
        // The match ignores case, so "all" also gets the bundled icon; other icons fall back to
        // Drawable.icon if loading fails.
        if (filter.name.equalsIgnoreCase("All")) {
            holder.image.setImageResource(Drawable.ic_all);
        } else {
            Glide.with(context).load(filter.iconUrl).error(Drawable.icon).into(holder.image);
        }
        holder.card.setStrokeColor(position == selectedPosition ? ContextCompat.getColor(context, ColorRes.stroke_color) : Color.TRANSPARENT);
        holder.card.setOnClickListener(v -> {
            int previous = selectedPosition;
            // The position is read at tap time, not at bind time, so it stays right after rows
            // move.
            selectedPosition = holder.getAdapterPosition();
            // Both rows are rebound, e.g. moving from 0 to 3 redraws tiles 0 and 3; tapping the
            // selected tile notifies the same row twice.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            listener.onCategorySelected(filter.name);
        });
    }
}
