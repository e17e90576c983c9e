/*
 * Holds the views of an event row with no second team, EventListAdapter's view type 0. bind()
 * shows the event's local start date and time and, for an event dated today, schedules a delayed
 * action on the inherited handler. EventListAdapter sets ended before calling bind(), then shows
 * the ended label itself, or skips bind() and plays the live animation for an ongoing event.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ott.bridge.DeferredAction;
import res.Id;
import model.EventItem;
import util.TimeUtils;

public final class UpcomingEventViewHolder extends BaseEventViewHolder {
    public final EventListAdapter adapter;
    public final TextView dateView;
    public final TextView endedText;
    public final ImageView eventImage;
    public final TextView eventName;
    public final LottieAnimationView liveAnim;
    public boolean ended;
    public final TextView timeView;

    public UpcomingEventViewHolder(EventListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.eventName = view.findViewById(Id.eventName);
        this.eventImage = view.findViewById(Id.image);
        this.timeView = view.findViewById(Id.time);
        this.dateView = view.findViewById(Id.date);
        this.endedText = view.findViewById(Id.event_ended);
        this.liveAnim = view.findViewById(Id.live_anim_view);
    }

    public final void bind(EventItem eventItem) {
        // Scheduling happens only for events dated today that have not ended, and each bind posts
        // another delayed action.
        // A rebind drops the action an earlier bind left pending.
        handler.removeCallbacksAndMessages(null);
        if (!this.ended && TimeUtils.isToday(eventItem.date)) {
            handler.postDelayed(new DeferredAction(5, this), TimeUtils.delayUntil(eventItem.time));
        }
        // Date and time are converted together as one "date|time" string and split back on '|'.
        // The first part is shown as is, and the second part goes through formatTime.
        String[] split = TimeUtils.toLocalDateTime(eventItem.date + "|" + eventItem.time).split("\\|", -1);
        this.dateView.setText(split[0]);
        this.timeView.setText(TimeUtils.formatTime(split[1]));
        this.dateView.setVisibility(0);
        this.timeView.setVisibility(0);
        // For an ended event the label is left alone, because the adapter makes it visible after
        // this call.
        if (!this.ended) {
            this.endedText.setVisibility(8);
        }
        // The live animation is always hidden here. The adapter shows it only on its ongoing
        // branch, which does not call bind().
        this.liveAnim.setVisibility(8);
    }
}
