package app.tv.events;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import res.Id;

/**
 * The events screen's chip group: the checked chip picks the list (0 All, 1 Live, 2 Upcoming,
 * 3 Recent), narrowed to the chosen type tile, and is the focused chip. The type tiles reach the
 * screen through host.
 */
public final class FilterListener implements ChipGroup.OnCheckedStateChangeListener {

    public final EventsFragment host;

    public FilterListener(EventsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
        if (checkedIds.isEmpty()) return;
        int id = checkedIds.get(0);
        EventsFragment f = host;
        f.selectedFilterIndex = id == Id.chipLive ? 1 : id == Id.chipUpcoming ? 2 : id == Id.chipRecent ? 3 : 0;
        // The focused look follows the chosen chip (D-pad LEFT/RIGHT on the chips choose them).
        if (f.focusArea == 1) f.setDefaultChipBackground();
        f.focusedChip = group.findViewById(id);
        if (f.focusArea == 1) f.setFocusedChipBackground();
        // A chip picked while the screen runs ends the automatic Live choice; the checks the screen
        // makes while it is set up keep it.
        if (f.isResumed()) f.autoSelectLive = false;
        if (f.eventsAdapter == null || f.selectedFilter.equalsIgnoreCase("all")) {
            f.refreshEvents();
            return;
        }
        List list = f.eventsForFilter(f.selectedFilter);
        f.currentEvents = list;
        f.binding.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        f.binding.recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        f.eventsAdapter.setData(f.adImageUrl, f.adClickUrl, list);
    }
}
