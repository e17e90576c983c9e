/*
 * Holds the views of a one-team event row, looked up once by id when the row is created, so that
 * binding code reads fields instead of searching the view tree again. host is kept for the code
 * that opens the player.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import recycler.ItemHolder;
import res.Id;

/** A one-team event row of the phone events list (item_event2_tv); host opens the player. */
public final class OneTeamEventViewHolder extends ItemHolder {
    public final Context host;
    public final MaterialCardView card;
    public final TextView eventName;
    public final ImageView eventImage;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView endedText;
    public final LottieAnimationView liveAnim;

    /**
     * findViewById returns null for an id missing from the inflated layout, so the layout must
     * contain every id looked up here.
     */
    public OneTeamEventViewHolder(Context host, View view) {
        super(view);
        this.host = host;
        this.card = view.findViewById(Id.event_card);
        this.eventName = view.findViewById(Id.eventName);
        this.eventImage = view.findViewById(Id.image);
        this.dateView = view.findViewById(Id.date);
        this.timeView = view.findViewById(Id.time);
        this.endedText = view.findViewById(Id.event_ended);
        this.liveAnim = view.findViewById(Id.live_anim_view);
    }
}
