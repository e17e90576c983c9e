/*
 * Lists events in a RecyclerView, choosing a row layout for each event by whether it has a second
 * team. Each row gets its names, Glide-loaded logos, and a date/time or live state worked out
 * through TimeUtils. Each row's card gets a DispatchClickListener carrying the holder, a code (5
 * for two-team rows, 6 for one-team rows) and the event. openEvent is a static entry that starts
 * the phone player for an event.
 */
package app.eventlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.asha.ott.app.ProApplication;
import com.bumptech.glide.Glide;

import java.util.List;

import adapters.TwoTeamEventViewHolder;
import adapters.OneTeamEventViewHolder;
import app.playlist.ui.DispatchClickListener;
import launch.ChannelLauncher;
import model.EventItem;
import recycler.BaseListAdapter;
import recycler.ItemHolder;
import res.Drawable;
import res.Layout;
import util.TimeUtils;

/**
 * The phone events list: two-team rows (A) and one-team rows (B). A tap opens the phone player on
 * the event's links.
 */
public final class EventAdapter extends BaseListAdapter {
    public final Context context;
    /**
     * A raw List whose elements are cast to EventItem wherever they are used, so any other element
     * type throws ClassCastException when its row is typed or bound.
     */
    public List items;

    public EventAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /** Opens the phone player on the event's links, handed on as they are (marked encoded). */
    public static void openEvent(Context host, EventItem event) {
        // The casts require host to be a FragmentActivity whose application is a ProApplication; a
        // plain Context throws ClassCastException here.
        ChannelLauncher.openChannel((FragmentActivity) host, (ProApplication) host.getApplicationContext(),
                event.matchName(), null, event.links, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 (one-team row) when teamB is null or empty, otherwise 0. For example, teamB
        // "" gives 1 and any non-empty name gives 0. onCreateViewHolder builds its holder from
        // this same split.
        return TextUtils.isEmpty(((EventItem) items.get(position)).teamB) ? 1 : 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 1 falls through to the two-team layout.
        if (viewType == 1) {
            return new OneTeamEventViewHolder(context, inflater.inflate(Layout.item_event2_tv, parent, false));
        }
        return new TwoTeamEventViewHolder(context, inflater.inflate(Layout.item_event_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int position) {
        EventItem event = (EventItem) items.get(position);
        // The holder's class, not the view type, picks the branch, so it always matches what
        // onCreateViewHolder built for this position.
        if (itemHolder instanceof TwoTeamEventViewHolder) {
            TwoTeamEventViewHolder holder = (TwoTeamEventViewHolder) itemHolder;
            holder.topText.setText(event.category + " | " + event.league);
            holder.topText.setSelected(true);
            holder.teamAName.setText(event.teamA);
            holder.teamBName.setText(event.teamB);
            loadImage(event.logoUrl, holder.eventLogo);
            loadImage(event.teamALogo, holder.teamALogo);
            loadImage(event.teamBLogo, holder.teamBLogo);
            showTime(event, holder.eventDate, holder.eventTime, holder.endedText, holder.liveAnim);
            // Code 5 tells DispatchClickListener this is a two-team row; the one-team branch
            // passes 6.
            holder.card.setOnClickListener(new DispatchClickListener(holder, 5, event));
        } else {
            OneTeamEventViewHolder holder = (OneTeamEventViewHolder) itemHolder;
            holder.eventName.setText(event.teamA);
            holder.eventName.setSelected(true);
            loadImage(event.teamALogo, holder.eventImage);
            showTime(event, holder.dateView, holder.timeView, holder.endedText, holder.liveAnim);
            holder.card.setOnClickListener(new DispatchClickListener(holder, 6, event));
        }
    }

    private void loadImage(String url, ImageView view) {
        // A failed load shows Drawable.icon instead; the request is tied to this adapter's
        // context.
        Glide.with(context).load(url).error(Drawable.icon).into(view);
    }

    /** Ended events show "Ended" under their time, running ones the live animation instead. */
    private static void showTime(EventItem event, TextView date, TextView time, TextView ended, View liveAnim) {
        // Live means the end date/time has not passed and the start has. An event that has ended
        // is never live, whatever isOngoing returns.
        boolean live = !TimeUtils.hasEnded(event.endDate, event.endTime) && TimeUtils.isOngoing(event.date, event.time);
        // Date and time are joined with '|' so TimeUtils converts them as one value, then split
        // back. If the result holds no '|', the time text is set empty.
        String[] split = TimeUtils.toLocalDateTime(event.date + "|" + event.time).split("\\|");
        date.setText(split[0]);
        time.setText(split.length > 1 ? TimeUtils.formatTime(split[1]) : "");
        // Live rows hide date and time and show the animation. Ended rows keep date and time and
        // add the ended label. At most one of the label and the animation is visible at a time.
        date.setVisibility(live ? View.GONE : View.VISIBLE);
        time.setVisibility(live ? View.GONE : View.VISIBLE);
        ended.setVisibility(TimeUtils.hasEnded(event.endDate, event.endTime) ? View.VISIBLE : View.GONE);
        liveAnim.setVisibility(live ? View.VISIBLE : View.GONE);
    }
}
