/*
 * Holds the views of a two-team event row: the top text, event logo, both teams' names and logos,
 * date, time, ended text and live animation. They are looked up once by id when the row is
 * created, and host is kept for opening the player.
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

/** A two-team event row of the phone events list (item_event_tv); host opens the player. */
public final class TwoTeamEventViewHolder extends ItemHolder {
    public final Context host;
    public final MaterialCardView card;
    public final TextView topText;
    public final ImageView eventLogo;
    public final TextView teamAName;
    public final TextView teamBName;
    public final ImageView teamALogo;
    public final ImageView teamBLogo;
    public final TextView eventDate;
    public final TextView eventTime;
    public final TextView endedText;
    public final LottieAnimationView liveAnim;

    /**
     * Every id must exist in the inflated layout, or the matching field is null and the first bind
     * that uses it throws.
     */
    public TwoTeamEventViewHolder(Context host, View view) {
        super(view);
        this.host = host;
        this.card = view.findViewById(Id.event_card);
        this.topText = view.findViewById(Id.txt_top);
        this.eventLogo = view.findViewById(Id.event_logo);
        this.teamAName = view.findViewById(Id.teamAName);
        this.teamBName = view.findViewById(Id.teamBName);
        this.teamALogo = view.findViewById(Id.teamALogo);
        this.teamBLogo = view.findViewById(Id.teamBLogo);
        this.eventDate = view.findViewById(Id.eventDate);
        this.eventTime = view.findViewById(Id.eventTime);
        this.endedText = view.findViewById(Id.event_ended);
        this.liveAnim = view.findViewById(Id.live_anim_view);
    }
}
