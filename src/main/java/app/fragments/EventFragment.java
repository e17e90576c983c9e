/*
 * Shows a list of events in All, Live, Recent and Upcoming tabs, with a strip of category chips, a
 * scrolling message line and an optional banner image. onCreateView binds the views and attaches
 * TabClickListener and EventsCallback instances to them. A swipe or onRefresh fetches app.json,
 * and EventsCallback.onResult fills the message and banner fields and passes the events to
 * bindEvents. bindEvents splits the events into lists by status, refreshes the tab counts and the
 * list, then resets to the All tab with no category. Tab clicks and category choices both end in
 * applyFilter, which reads the shared selectedTab and filterType fields.
 */
package app.fragments;

import tasks.ListTask;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.asha.ott.app.ProApplication;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.tasks.MatchReminder;

import app.eventlist.EventAdapter;
import app.cards.CardAdapter;
import app.holders.EventBinding;
import app.databinding.TabBinding;
import model.EventFilter;
import model.EventItem;
import app.images.ImageLoader;
import app.fetch.FileFetcher;
import res.Id;
import res.Layout;

public final class EventFragment extends BaseFragment {
    /**
     * Every event from the last bind, taken from index 0 of the groupByStatus result; the All tab
     * shows it and the category chips are collected from it.
     */
    public List allEvents;
    public ProApplication app;
    /**
     * Tab shown: 0 All, 1 Live, 2 Recent, 3 Upcoming. Any other value makes filterEvents and
     * bindEvents fall back to allEvents.
     */
    public int selectedTab;
    /**
     * Category the list is narrowed to, or "all" (in any case) for no narrowing. It is kept across
     * tab switches, so a chosen category also applies to whichever tab is picked next.
     */
    public String filterType;
    /**
     * Indicator and card of the highlighted tab. TabClickListener dereferences both on every tab
     * click, so onCreateView sets them before any tab can be clicked.
     */
    public ImageView selectedIndicator;
    public MaterialCardView selectedTabCard;
    public EventAdapter eventAdapter;
    /**
     * Last events array received; kept so that a recreated view can rebind from it in onCreateView
     * without a new fetch.
     */
    public JSONArray eventsJson;
    /**
     * Set by EventsCallback.onResult from the fetched JSON; a message-card click opens messageUrl
     * and a banner click opens bannerAdAction.
     */
    public String message;
    public String messageUrl;
    public String bannerAd;
    public String bannerAdAction;
    /**
     * Lists by status, filled by bindEvents from indexes 1 (live), 2 (recent) and 3 (upcoming) of
     * the groupByStatus result.
     */
    public List liveEvents;
    public List upcomingEvents;
    public List recentEvents;
    public TabBinding tabBinding;
    public EventBinding binding;

    /**
     * Shows the spinner first. bindEvents turns it off on success, and EventsCallback.onResult
     * turns it off on a failed fetch or a JSON error.
     */
    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
        FileFetcher.fetch(
                requireContext(),
                FileFetcher.resolveUrl(requireContext(), "app.json"),
                null,
                new EventsCallback(this),
                false
        );
    }

    /**
     * Picks the list for selectedTab, then keeps only events whose category equals type once both
     * are trimmed; the comparison is case-sensitive, so " Cricket" keeps an event with category
     * "Cricket " but not one with "cricket". It also stores type in filterType. For "all" the
     * tab's own list instance is returned rather than a copy.
     */
    public final List filterEvents(String type) {
        filterType = type;
        List source = this.allEvents;
        // case 3 needs no break because it is the last case; an unknown tab index leaves source as
        // allEvents.
        switch (selectedTab) {
            case 1: {
                source = this.liveEvents;
                break;
            }
            case 2: {
                source = this.recentEvents;
                break;
            }
            case 3: {
                source = this.upcomingEvents;
            }
        }

        // Compared with equalsIgnoreCase, so "ALL" also skips the narrowing.
        if (type.equalsIgnoreCase("all")) return source;

        ArrayList list = new ArrayList();
        for (Object element : source) {
            EventItem event = (EventItem) element;
            if (event.category.trim().equals(type.trim())) {
                list.add(event);
            }
        }

        return list;
    }

    public final void loadBanner() {
        // Only the literal "no", in any case, hides the banner. Any other value is loaded as an
        // image, and the click listener is attached only in that case.
        // Before any data arrived there is no banner to load yet.
        if (bannerAd == null) return;
        if (bannerAd.equalsIgnoreCase("no")) {
            // hide banner
            ((ImageView) binding.bannerImage).setVisibility(View.GONE);
            return;
        }
        // The drawable comes back through EventsCallback.onBannerLoaded, which shows the banner
        // only when loading succeeded; on failure the banner keeps its current visibility. Action
        // 5 falls to the default branch of TabClickListener, which opens bannerAdAction.
        ImageLoader.load(getActivity(), bannerAd, new EventsCallback(this));
        ((ImageView) binding.bannerImage).setOnClickListener(new TabClickListener(this, 5));
    }

    /**
     * Caches the array, splits it by status, updates the counts and the shared app list, shows the
     * events, rebuilds the category strip and hands the recent events to a ListTask. It is called
     * from onCreateView with cached data and from EventsCallback.onResult after a fetch, and since
     * it touches views it has to run on the UI thread.
     */
    public final void bindEvents(JSONArray events) {
        eventsJson = events;
        // groupByStatus returns four lists in the order all, live, recent, upcoming; the four get
        // calls below rely on that order.
        ArrayList list = EventItem.groupByStatus(events);

        allEvents = (List) list.get(0);
        liveEvents = (List) list.get(1);
        recentEvents = (List) list.get(2);
        upcomingEvents = (List) list.get(3);

        // The counts come from the unfiltered lists, so a category filter never changes the tab
        // labels.
        updateTabCounts(allEvents.size(), liveEvents.size(), recentEvents.size(), upcomingEvents.size());
        // app.shownEvents holds the same list instance as allEvents.
        app.shownEvents = allEvents;

        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
        // Uses the same mapping from tab to list as filterEvents, but without the category filter.
        List tabEvents = allEvents;
        switch (selectedTab) {
            case 1: {
                tabEvents = liveEvents;
                break;
            }
            case 2: {
                tabEvents = recentEvents;
                break;
            }
            case 3: {
                tabEvents = upcomingEvents;
            }
        }

        if (!tabEvents.isEmpty()) {
            ((LinearLayout) binding.noEventLayout).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.noEventLayout).setVisibility(View.VISIBLE);
        }

        // The adapter is created once per view. onCreateView sets it to null, so the first bind
        // after inflation attaches a new adapter and layout manager to the new RecyclerView, and
        // later binds only swap the items and scroll back to the top.
        if (eventAdapter == null) {
            Context context = requireContext();
            eventAdapter = new EventAdapter(context, tabEvents);
            ((RecyclerView) binding.recycler).setAdapter(eventAdapter);
            binding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            // A copy is handed over, so the adapter never holds the same instance as one of the
            // lists by status.
            eventAdapter.items = new ArrayList(tabEvents);
            eventAdapter.notifyDataSetChanged();
            ((RecyclerView) binding.recycler).scrollToPosition(0);
        }

        // Every bind returns to the All tab with no category, whatever was selected before the
        // refresh. Because the adapter now exists, the simulated click calls applyFilter, so the
        // adapter items and the empty view end up showing allEvents rather than the tabEvents
        // chosen above.
        filterType = "all";
        selectedTab = 0;
        // The tabs' look and the list follow the reset: the all tab is selected again.
        new TabClickListener(this, 0).onClick(tabBinding.allCard);

        Context context = requireContext();
        // Categories are collected from allEvents, so the strip offers every category whatever the
        // selected tab. The EventsCallback set as listener provides onCategorySelected, which
        // stores the chosen category and applies the filter again.
        ArrayList categories = EventFilter.collectTypes(allEvents);
        EventsCallback callback = new EventsCallback(this);
        CardAdapter cardAdapter = new CardAdapter(2);
        cardAdapter.context = context;
        cardAdapter.items = new ArrayList(categories);
        cardAdapter.listener = callback;
        tabBinding.filterList.setAdapter(cardAdapter);
        tabBinding.filterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Runs a ListTask with action 8 over the recent list on the executor of MatchReminder, and
        // only when an application context is available.
        Context appContext = getActivity().getApplicationContext();
        List recent = recentEvents;
        if (appContext != null) {
            MatchReminder.executor.execute(new ListTask(recent, 8, appContext));
        }
    }

    /**
     * Recomputes the visible list from selectedTab and filterType and toggles the empty view. It
     * dereferences eventAdapter, so both the tab clicks and onCategorySelected check that the
     * adapter exists before calling it.
     */
    public final void applyFilter() {
        List filtered = filterEvents(filterType);
        if (filtered.isEmpty()) {
            ((LinearLayout) binding.noEventLayout).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.noEventLayout).setVisibility(View.GONE);
        }

        // For "all", filterEvents returns a list by status itself, and copying it keeps that
        // instance out of the adapter.
        eventAdapter.items = new ArrayList(filtered);
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Opens url with ACTION_VIEW. When no installed app can handle it, the
     * ActivityNotFoundException message is shown in a short toast instead.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each label embeds its count, e.g. live = 3 gives "Live (3)". The recent count goes to
     * todayText, the label of the Recent tab (index 2).
     */
    public final void updateTabCounts(int all, int live, int recent, int upcoming) {
        TabBinding tabs = tabBinding;
        tabs.allText.setText("All (" + all + ")");
        tabs.liveText.setText("Live (" + live + ")");
        tabs.todayText.setText("Recent (" + recent + ")");
        tabs.upcomingText.setText("Upcoming (" + upcoming + ")");
    }

    /**
     * Looks up every required child view; a missing one throws NullPointerException naming that
     * view's resource, through id for direct children and through childId for those inside
     * topContainer. On success it builds the bindings, attaches the listeners, rebinds any cached
     * events and loads the banner.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root itself must be a SwipeRefreshLayout, since it is
        // cast to one below.
        View view = inflater.inflate(Layout.fragment_event, null, false);
        // id is updated before each lookup, so the final throw can name whichever view was not
        // found.
        int id = Id.banner_img;
        ImageView banner = (ImageView) ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = Id.banner_layout;
            LinearLayout bannerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bannerLayout != null) {
                id = Id.no_event_layout;
                LinearLayout noEventLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (noEventLayout != null) {
                    id = Id.recycler_view;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recycler != null) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                        id = Id.top;
                        LinearLayout top = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (top != null) {
                            id = Id.top_container;
                            // The children of topContainer are searched inside it and tracked in
                            // childId; topContainer must also be a LinearLayout for the cast
                            // further on.
                            View topContainer = ViewBindings.findChildViewById(view, id);
                            if (topContainer != null) {
                                int childId = Id.event_type_rv;
                                RecyclerView eventTypeRv = (RecyclerView) ViewBindings.findChildViewById(topContainer, childId);
                                if (eventTypeRv != null) {
                                    childId = Id.message_card;
                                    MaterialCardView messageCard = (MaterialCardView) ViewBindings.findChildViewById(topContainer, childId);
                                    if (messageCard != null) {
                                        childId = Id.message_txt;
                                        TextView messageTxt = (TextView) ViewBindings.findChildViewById(topContainer, childId);
                                        if (messageTxt != null) {
                                            childId = Id.tab_all;
                                            MaterialCardView tabAll = (MaterialCardView) ViewBindings.findChildViewById(topContainer, childId);
                                            if (tabAll != null) {
                                                childId = Id.tab_all_selected;
                                                ImageView tabAllSelected = (ImageView) ViewBindings.findChildViewById(topContainer, childId);
                                                if (tabAllSelected != null) {
                                                    childId = Id.tab_all_txt;
                                                    TextView tabAllTxt = (TextView) ViewBindings.findChildViewById(topContainer, childId);
                                                    if (tabAllTxt != null) {
                                                        childId = Id.tab_live;
                                                        MaterialCardView tabLive = (MaterialCardView) ViewBindings.findChildViewById(topContainer, childId);
                                                        if (tabLive != null) {
                                                            childId = Id.tab_live_selected;
                                                            ImageView tabLiveSelected = (ImageView) ViewBindings.findChildViewById(topContainer, childId);
                                                            if (tabLiveSelected != null) {
                                                                childId = Id.tab_live_txt;
                                                                TextView tabLiveTxt = (TextView) ViewBindings.findChildViewById(topContainer, childId);
                                                                if (tabLiveTxt != null) {
                                                                    childId = Id.tab_today;
                                                                    MaterialCardView tabToday = (MaterialCardView) ViewBindings.findChildViewById(topContainer, childId);
                                                                    if (tabToday != null) {
                                                                        childId = Id.tab_today_selected;
                                                                        ImageView tabTodaySelected = (ImageView) ViewBindings.findChildViewById(topContainer, childId);
                                                                        if (tabTodaySelected != null) {
                                                                            childId = Id.tab_today_txt;
                                                                            TextView tabTodayTxt = (TextView) ViewBindings.findChildViewById(topContainer, childId);
                                                                            if (tabTodayTxt != null) {
                                                                                childId = Id.tab_upcoming;
                                                                                MaterialCardView tabUpcoming = (MaterialCardView) ViewBindings.findChildViewById(topContainer, childId);
                                                                                if (tabUpcoming != null) {
                                                                                    childId = Id.tab_upcoming_selected;
                                                                                    ImageView tabUpcomingSelected = (ImageView) ViewBindings.findChildViewById(topContainer, childId);
                                                                                    if (tabUpcomingSelected != null) {
                                                                                        childId = Id.tab_upcoming_txt;
                                                                                        TextView tabUpcomingTxt = (TextView) ViewBindings.findChildViewById(topContainer, childId);
                                                                                        if (tabUpcomingTxt != null) {
                                                                                            LinearLayout topContainerLayout = (LinearLayout) topContainer;
                                                                                            // Groups the tab strip, the category list and the
                                                                                            // message views so they can be reached through
                                                                                            // tabBinding.
                                                                                            TabBinding recyclerTabBinding = new TabBinding(
                                                                                                    eventTypeRv,
                                                                                                    messageCard,
                                                                                                    messageTxt,
                                                                                                    tabAll,
                                                                                                    tabAllSelected,
                                                                                                    tabAllTxt,
                                                                                                    tabLive,
                                                                                                    tabLiveSelected,
                                                                                                    tabLiveTxt,
                                                                                                    tabToday,
                                                                                                    tabTodaySelected,
                                                                                                    tabTodayTxt,
                                                                                                    tabUpcoming,
                                                                                                    tabUpcomingSelected,
                                                                                                    tabUpcomingTxt
                                                                                            );
                                                                                            // The same SwipeRefreshLayout is passed twice
                                                                                            // because it is both the root and the refresh
                                                                                            // layout.
                                                                                            this.binding = new EventBinding(
                                                                                                    swipeRefreshLayout,
                                                                                                    banner,
                                                                                                    noEventLayout,
                                                                                                    recycler,
                                                                                                    swipeRefreshLayout,
                                                                                                    recyclerTabBinding,
                                                                                                    11
                                                                                            );
                                                                                            // bindEvents turns this spinner off when cached
                                                                                            // events exist; otherwise it stays on until a later
                                                                                            // onResult or bindEvents turns it off.
                                                                                            swipeRefreshLayout.setRefreshing(true);
                                                                                            // bindEvents publishes allEvents through
                                                                                            // app.shownEvents, so app must be set before the
                                                                                            // cached rebind below.
                                                                                            this.app = (ProApplication) (getActivity().getApplication());
                                                                                            tabBinding = (TabBinding) binding.tabBinding;
                                                                                            // Both must be set before bindEvents below, because
                                                                                            // the tab click it simulates reads and replaces
                                                                                            // selectedIndicator and selectedTabCard.
                                                                                            selectedIndicator = tabBinding.allSelected;
                                                                                            selectedTabCard = (tabBinding).allCard;
                                                                                            (tabBinding).allCard.setOnClickListener(new TabClickListener(this, 0));
                                                                                            // Each tab card passes its own index as the action,
                                                                                            // matching the numbering of selectedTab.
                                                                                            tabBinding.liveCard.setOnClickListener(new TabClickListener(this, 1));
                                                                                            tabBinding.todayCard.setOnClickListener(new TabClickListener(this, 2));
                                                                                            tabBinding.upcomingCard.setOnClickListener(new TabClickListener(this, 3));
                                                                                            // Dropping the adapter of any earlier view makes
                                                                                            // bindEvents attach a fresh adapter to this new
                                                                                            // RecyclerView.
                                                                                            eventAdapter = null;
                                                                                            // Cached data from an earlier fetch is rebound at
                                                                                            // once, without a new fetch.
                                                                                            if (eventsJson != null) {
                                                                                                bindEvents(eventsJson);
                                                                                            }
                                                                                            ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new EventsCallback(this));
                                                                                            // Before any data arrives message is null, which the
                                                                                            // TextView shows as empty; EventsCallback.onResult
                                                                                            // sets the text again later.
                                                                                            tabBinding.messageText.setText(message);
                                                                                            // The selected state is what lets a TextView with
                                                                                            // marquee ellipsizing scroll its text.
                                                                                            tabBinding.messageText.setSelected(true);
                                                                                            tabBinding.messageCard.setOnClickListener(new TabClickListener(this, 4));
                                                                                            loadBanner();
                                                                                            return (SwipeRefreshLayout) binding.root;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Reached when any child of topContainer is missing; childId names
                                // it, and its resource name is read through topContainer.
                                throw new NullPointerException(
                                        "Missing required view with ID: ".concat(topContainer.getResources().getResourceName(childId))
                                );
                            }
                        }
                    }
                }
            }
        }

        // Reached when a direct child of the root is missing; id then holds that view's ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
