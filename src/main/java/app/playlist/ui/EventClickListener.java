/*
 * Forwards a click on an event card to EventListAdapter.playEvent, passing the holder, event and
 * position captured when the row was bound. Action 0 expects a LiveEventViewHolder, and any other
 * action casts to UpcomingEventViewHolder. The action must therefore match the holder's type, or
 * the cast throws.
 */
package app.playlist.ui;

import android.view.View;

import model.EventItem;

public final class EventClickListener implements View.OnClickListener {
    public final int action;
    public final BaseEventViewHolder holder;
    public final EventItem event;
    public final int position;

    public EventClickListener(BaseEventViewHolder holder, EventItem event, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.event = event;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiveEventViewHolder liveEventViewHolder = (LiveEventViewHolder) this.holder;
                EventListAdapter eventListAdapter = liveEventViewHolder.adapter;
                EventItem event = this.event;
                // This is the adapter position at bind time, banner row included; playEvent shifts
                // it past the banner.
                int position = this.position;
                EventListAdapter.playEvent(eventListAdapter, liveEventViewHolder, event, position);
                return;
            // EventListAdapter passes 1 for UpcomingEventViewHolder rows.
            default:
                UpcomingEventViewHolder upcomingEventViewHolder = (UpcomingEventViewHolder) this.holder;
                EventListAdapter upcomingAdapter = upcomingEventViewHolder.adapter;
                EventItem upcomingEvent = this.event;
                int upcomingPosition = this.position;
                EventListAdapter.playEvent(upcomingAdapter, upcomingEventViewHolder, upcomingEvent, upcomingPosition);
                return;
        }
    }
}
