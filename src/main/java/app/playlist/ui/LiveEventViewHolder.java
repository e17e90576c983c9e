package app.playlist.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ott.bridge.DeferredAction;
import res.Id;
import model.EventItem;
import util.TimeUtils;

/**
 * Row for events that have a second team. ended is set to true by the adapter when the event has
 * ended.
 */
public final class LiveEventViewHolder extends BaseEventViewHolder {
    public final EventListAdapter adapter;
    public final TextView endedText;
    public final ImageView eventLogo;
    public final ImageView teamALogo;
    public final TextView teamAName;
    public final ImageView teamBLogo;
    public final TextView teamBName;
    public final LottieAnimationView liveAnim;
    public boolean ended;
    public final TextView topText;
    public final TextView eventDate;
    public final TextView eventTime;

    public LiveEventViewHolder(EventListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.teamAName = view.findViewById(Id.teamAName);
        this.teamBName = view.findViewById(Id.teamBName);
        this.teamALogo = view.findViewById(Id.teamALogo);
        this.teamBLogo = view.findViewById(Id.teamBLogo);
        this.eventTime = view.findViewById(Id.eventTime);
        this.eventLogo = view.findViewById(Id.event_logo);
        this.topText = view.findViewById(Id.txt_top);
        this.eventDate = view.findViewById(Id.eventDate);
        this.endedText = view.findViewById(Id.event_ended);
        this.liveAnim = view.findViewById(Id.live_anim_view);
    }

    public final void bind(EventItem eventItem) {
        // Ended events and events not dated today schedule nothing. Each bind otherwise posts
        // another delayed action, timed to the event's start.
        // A rebind drops the action an earlier bind left pending.
        handler.removeCallbacksAndMessages(null);
        if (!this.ended && TimeUtils.isToday(eventItem.date)) {
            handler.postDelayed(new DeferredAction(4, this), TimeUtils.delayUntil(eventItem.time));
        }
        // Date and time are joined with '|', converted together, then split apart again. The
        // converted text must still contain '|', or split[1] throws.
        String[] split = TimeUtils.toLocalDateTime(eventItem.date + "|" + eventItem.time).split("\\|", -1);
        this.eventDate.setText(split[0]);
        this.eventTime.setText(TimeUtils.formatTime(split[1]));
        this.eventDate.setVisibility(0);
        this.eventTime.setVisibility(0);
        // For ended events the ended label is left for the caller to show.
        if (!this.ended) {
            this.endedText.setVisibility(8);
        }
        // The live animation is always hidden here. The adapter's ongoing branch shows it without
        // calling bind.
        this.liveAnim.setVisibility(8);
    }
}
