/*
 * Fills a list with events, inserting at most one banner ad row among them, and starts
 * TvPlayerActivity for a clicked event. setData stores the ad URLs, rebuilds items through
 * populateItems, publishes the list to the application and rebinds every row. Binding picks a
 * banner, two-team or one-team row per item. A click reaches playEvent through EventClickListener.
 * playEvent moves the highlight with clearHighlight and highlightSelected, then maps the row
 * position back to the event's index in the list without the banner. selectedHolder, selectedIndex
 * and adPosition are shared by these steps.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import res.ColorRes;
import res.Drawable;
import res.Layout;
import app.images.ImageLoader;
import model.EventItem;
import util.TimeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.TvPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public final class EventListAdapter extends BaseListAdapter {
    public ProApplication app;
    public String adClickUrl;
    public String adImageUrl;
    public Context context;
    /**
     * Rows as shown: the events, plus one marker EventItem with category adpro* when a banner is
     * present.
     */
    public ArrayList items;
    /**
     * Index of the banner row in items, or -1 when there is none.
     */
    public int adPosition = -1;
    /**
     * Holder whose card is highlighted. After setData it is null until row 0 is bound again.
     */
    public ItemHolder selectedHolder;
    public int selectedIndex;

    /**
     * Glide shows Drawable.icon in place of the image when loading the URL fails.
     */
    public static void loadImage(EventListAdapter eventListAdapter, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(eventListAdapter.context).load(url).error(Drawable.icon).into(imageView);
    }

    /**
     * The highlight moves only when a different row is clicked; clicking the selected row again
     * still starts playback.
     */
    public static void playEvent(EventListAdapter eventListAdapter, BaseEventViewHolder baseEventViewHolder, EventItem event, int position) {
        if (eventListAdapter.selectedIndex != position) {
            eventListAdapter.clearHighlight();
            eventListAdapter.selectedHolder = baseEventViewHolder;
            eventListAdapter.selectedIndex = position;
            eventListAdapter.highlightSelected();
        }
        // The banner row is no event: rows after it stand one further down than their events.
        if (eventListAdapter.adPosition != -1 && position > eventListAdapter.adPosition) position--;
        // Example: with the banner at index 3, a click on row 4 gives position 3, which is the
        // fourth event of the list passed to setData.
        String links = event.links;
        String name = event.teamA;
        String title = name + (TextUtils.isEmpty(event.teamB) ? "" : " vs " + event.teamB);
        // Hand the event to an open player, or close that player when it has no callback
        if (eventListAdapter.app.tvPlayerActivity != null) {

            if (eventListAdapter.app.playbackService != null) {

                eventListAdapter.app.playbackService.onStreamResolved(position, title, links, true);

            } else {

                eventListAdapter.app.tvPlayerActivity.finish();

            }

        }


        // The activity is started in every case, whether or not a player was already open. It
        // receives the raw links string and the banner-adjusted position.
        Intent intent = new Intent(eventListAdapter.context, TvPlayerActivity.class);
        intent.putExtra("links", links);
        intent.putExtra("position", position);
        eventListAdapter.context.startActivity(intent);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        EventItem event = (EventItem) this.items.get(position);
        if (event.category.equals("adpro*")) {
            return 2;
        }
        return TextUtils.isEmpty(event.teamB) ? 0 : 1;
    }
    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int position) {
        // Once setData has cleared the selection, the first bind of row 0 takes the selection,
        // matching selectedIndex 0.
        if (this.selectedHolder == null && position == 0) {
            this.selectedHolder = itemHolder;
            this.selectedIndex = 0;
        }
        EventItem event = (EventItem) this.items.get(position);
        if (itemHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) itemHolder;
            EventListAdapter eventListAdapter = bannerViewHolder.adapter;
            // This is the same test populateItems applies before inserting a banner row.
            if (eventListAdapter.adImageUrl.contains("http://") || eventListAdapter.adImageUrl.contains("https://")) {
                // ImageLoader.load takes an Activity, so the adapter's context must be one here or
                // the cast throws.
                ImageLoader.load((Activity) eventListAdapter.context, eventListAdapter.adImageUrl, new BannerImageCallback(11, bannerViewHolder));
                bannerViewHolder.bannerImage.setOnClickListener(new ActionClickListener(0, bannerViewHolder));
            }
        } else if (itemHolder instanceof LiveEventViewHolder) {
            LiveEventViewHolder liveEventViewHolder = (LiveEventViewHolder) itemHolder;
            String topLine = event.category + " | " + event.league;
            liveEventViewHolder.topText.setText(topLine);
            liveEventViewHolder.topText.setSelected(true);
            liveEventViewHolder.teamAName.setText(event.teamA);
            liveEventViewHolder.teamBName.setText(event.teamB);
            liveEventViewHolder.teamAName.setSelected(true);
            liveEventViewHolder.teamBName.setSelected(true);
            // ended is reset on each bind because holders are reused for other events. It has to
            // be set before bind(), so that bind skips scheduling and leaves the ended label to
            // this code.
            liveEventViewHolder.ended = false;
            // Ended events show date, time and the ended label. Ongoing events hide all three and
            // play the live animation. Any other event gets its start date and time from bind().
            if (TimeUtils.hasEnded(event.endDate, event.endTime)) {
                liveEventViewHolder.ended = true;
                liveEventViewHolder.bind(event);
                liveEventViewHolder.endedText.setVisibility(0);
            } else if (TimeUtils.isOngoing(event.date, event.time)) {
                liveEventViewHolder.eventDate.setVisibility(8);
                liveEventViewHolder.eventTime.setVisibility(8);
                liveEventViewHolder.endedText.setVisibility(8);
                liveEventViewHolder.liveAnim.setVisibility(0);
                liveEventViewHolder.liveAnim.playAnimation();
            } else {
                liveEventViewHolder.bind(event);
            }

            loadImage(liveEventViewHolder.adapter, event.logoUrl, liveEventViewHolder.eventLogo);
            loadImage(liveEventViewHolder.adapter, event.teamALogo, liveEventViewHolder.teamALogo);
            loadImage(liveEventViewHolder.adapter, event.teamBLogo, liveEventViewHolder.teamBLogo);
            // The card is unfocusable, in touch mode as well, so the first tap fires the click
            // listener and does not just take focus.
            liveEventViewHolder.card.setFocusable(false);
            liveEventViewHolder.card.setFocusableInTouchMode(false);
            liveEventViewHolder.card.setOnClickListener(new EventClickListener(liveEventViewHolder, event, position, 0));
        } else {
            UpcomingEventViewHolder upcomingEventViewHolder = (UpcomingEventViewHolder) itemHolder;
            // One-team rows show only teamA's name and logo.
            upcomingEventViewHolder.eventName.setText(event.teamA);
            upcomingEventViewHolder.eventName.setSelected(true);
            loadImage(upcomingEventViewHolder.adapter, event.teamALogo, upcomingEventViewHolder.eventImage);
            upcomingEventViewHolder.ended = false;
            if (TimeUtils.hasEnded(event.endDate, event.endTime)) {
                upcomingEventViewHolder.ended = true;
                upcomingEventViewHolder.bind(event);
                upcomingEventViewHolder.endedText.setVisibility(0);
            } else if (TimeUtils.isOngoing(event.date, event.time)) {
                upcomingEventViewHolder.dateView.setVisibility(8);
                upcomingEventViewHolder.timeView.setVisibility(8);
                upcomingEventViewHolder.endedText.setVisibility(8);
                upcomingEventViewHolder.liveAnim.setVisibility(0);
                upcomingEventViewHolder.liveAnim.playAnimation();
            } else {
                upcomingEventViewHolder.bind(event);
            }
            upcomingEventViewHolder.card.setFocusable(false);
            upcomingEventViewHolder.card.setFocusableInTouchMode(false);
            // Action 1 makes EventClickListener cast the holder to UpcomingEventViewHolder.
            upcomingEventViewHolder.card.setOnClickListener(new EventClickListener(upcomingEventViewHolder, event, position, 1));
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, with no teamB, gets UpcomingEventViewHolder with item_event2_tv. Every other
        // non-banner type gets LiveEventViewHolder.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_banner, parent, false);
            return new BannerViewHolder(this, view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_event2_tv, parent, false);
            return new UpcomingEventViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout.item_event_tv, parent, false);
            return new LiveEventViewHolder(this, view);
        }
    }

    /**
     * The ad URLs must be stored before populateItems runs, since it reads adImageUrl to decide on
     * a banner.
     */
    public final void setData(String adImageUrl, String adClickUrl, List list) {
        this.adImageUrl = adImageUrl;
        this.adClickUrl = adClickUrl;
        // Reset first, because populateItems sets adPosition only when it adds a banner.
        this.adPosition = -1;
        populateItems(list);
        // The player names and steps through the list on screen, as chosen by chip, tile or search.
        this.app.shownEvents = list;
        // The selection returns to row 0 and is claimed again when that row is next bound.
        this.selectedHolder = null;
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Banner rows swap their background drawable. Event cards get a fixed color literal for stroke
     * and tint, where clearHighlight uses color resources.
     */
    public final void highlightSelected() {
        ItemHolder holder = this.selectedHolder;
        if (holder != null) {
            if (holder instanceof BannerViewHolder) {
                ((BannerViewHolder) holder).bannerLayout.setBackgroundResource(Drawable.ad_selected_bg);
                return;
            }
            BaseEventViewHolder eventViewHolder = (BaseEventViewHolder) holder;
            eventViewHolder.card.setStrokeColor(-65536);
            eventViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(-65536));
        }
    }

    /**
     * An empty list leaves items empty and adPosition unchanged. Without an http or https ad URL,
     * items becomes a plain copy of the list.
     */
    public final void populateItems(List list) {
        this.items.clear();
        if (!list.isEmpty()) {
            String adUrl = this.adImageUrl;
            if (adUrl == null || (!adUrl.contains("http://") && !this.adImageUrl.contains("https://"))) {
                this.items = new ArrayList(list);
                return;
            }
            // Marker item that is shown as the banner ad
            EventItem eventItem = new EventItem();
            eventItem.category = "adpro*";
            boolean adAdded = false;
            // The marker goes right after the third event. Example: five events give [e0, e1, e2,
            // ad, e3, e4] with adPosition 3. Two events never reach i == 2 and fall to the append
            // below, giving [e0, e1, ad] with adPosition 2.
            for (int i = 0; i < list.size(); i++) {
                this.items.add((EventItem) list.get(i));
                if (i == 2) {
                    this.adPosition = 3;
                    this.items.add(eventItem);
                    adAdded = true;
                }
            }
            if (!adAdded) {
                this.adPosition = this.items.size();
                this.items.add(eventItem);
            }
        }
    }

    /**
     * Undoes highlightSelected on the current holder: the banner gets links_bg_stroke, and cards
     * get stroke_color and event_background. It must run before selectedHolder is replaced, as
     * playEvent does.
     */
    public final void clearHighlight() {
        ItemHolder holder = this.selectedHolder;
        if (holder != null) {
            if (holder instanceof BannerViewHolder) {
                ((BannerViewHolder) holder).bannerLayout.setBackgroundResource(Drawable.links_bg_stroke);
                return;
            }
            BaseEventViewHolder eventViewHolder = (BaseEventViewHolder) holder;
            eventViewHolder.card.setStrokeColor(ContextCompat.getColor(this.context, ColorRes.stroke_color));
            eventViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, ColorRes.event_background)));
        }
    }
}
