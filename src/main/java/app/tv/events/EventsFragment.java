/*
 * Shows a TV screen of events and drives remote-control navigation across four focus areas:
 * nothing, a row of event types, a group of status filter chips, and a three-column event grid.
 * onCreate copies the events JSON, message and banner URLs from an activity-scoped view model, and
 * onCreateView builds the view bindings. setupViews splits the events by status and then calls
 * refreshEvents, which picks the list for selectedFilterIndex, publishes it to app.shownEvents,
 * and builds or updates the grid adapter. handleKey routes each key by focusArea to type stepping,
 * chip cycling or moveFocus. moveFocus stores a target in nextFocusPosition and either highlights
 * it through focusCurrentCard or scrolls toward it, and focusHandled records whether a highlight
 * landed.
 */
package app.tv.events;

import app.playlist.ui.BannerViewHolder;
import app.playlist.ui.BaseEventViewHolder;
import app.playlist.ui.EventListAdapter;
import app.playlist.ui.SportsAdapter;
import app.playlist.ui.TileViewHolder;

import app.ott.bridge.DeferredAction;
import app.ott.bridge.FocusCallback;

import recycler.ItemHolder;

import binding.TvEventsBinding;

import viewmodels.EventsViewModel;

import androidx.core.content.ContextCompat;

import content.TvEventsTopBinding;

import model.EventFilter;
import model.EventItem;

import res.ColorRes;
import res.Id;
import res.Layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.CustomLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EventsFragment extends TvBaseFragment {

    /**
     * Direction codes passed to moveFocus; each one selects one case of its switch.
     */
    private static final int DIRECTION_DOWN = 0;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_LEFT = 2;
    private static final int DIRECTION_RIGHT = 3;

    /**
     * The status list that refreshEvents last picked, and the list that filterEvents searches. It
     * stays null until refreshEvents first runs, so a search before then does nothing.
     */
    public List currentEvents;
    /**
     * Last visible grid position of the first laid-out screen. It is read when the adapter is
     * built, and if it is still -1 the first moveFocus call fills it in. hasMoreItems compares
     * against it.
     */
    public int lastIndex;
    public SportsAdapter typeAdapter;
    public List recentEvents, upcomingEvents, liveEvents, allEvents;
    public String adImageUrl, adClickUrl;
    public JSONArray eventsJson;

    /**
     * selectedFilter holds the type criterion last passed to eventsForFilter, where "all" means no
     * type restriction. selectedFilterIndex picks the status list: 0 all, 1 live, 2 upcoming, 3
     * recent.
     */
    public String selectedFilter = "all";
    public int selectedFilterIndex = 0;
    public TvEventsBinding binding;
    public TvEventsTopBinding contentBinding;
    /**
     * Set to chipAll in setupViews. The two background methods recolour only this chip, to mark
     * whether the chip row holds focus.
     */
    public Chip focusedChip;

    public LinearLayoutManager typeLayoutManager;
    public CustomLayoutManager eventsLayoutManager;
    public EventsViewModel viewModel;
    public EventListAdapter eventsAdapter;

    /**
     * DOWN steps -1 → 0 → 1 → 2 and UP reverses it. From 2, UP goes back to 1 only from the top
     * grid row and only when message is set.
     */
    public int focusArea = -1;  // -1: above, 0: types, 1: chips, 2: events
    /**
     * focusedTypePosition is the type-row index that LEFT and RIGHT move with wraparound.
     * nextFocusPosition is the grid position that focusCurrentCard tries to highlight.
     */
    public int focusedTypePosition;
    public int nextFocusPosition;
    /**
     * Cleared at the start of every key, and set true only when focusCurrentCard or
     * focusCurrentType finds a laid-out holder for its target.
     */
    public boolean focusHandled = true;
    /**
     * While true, refreshEvents switches to the Live chip whenever live events exist. The first
     * refresh that finds no live events sets it false, and no code here sets it true again.
     */
    public boolean autoSelectLive = true;

    public String message;
    public ProApplication app;

    /**
     * Needs focusedChip, so it can run only after setupViews has assigned it.
     */
    public final void setDefaultChipBackground() {
        focusedChip.setChipBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), ColorRes.event_background))
        );
    }

    public final void setFocusedChipBackground() {
        focusedChip.setChipBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), ColorRes.tv_focused_color))
        );
    }

    /**
     * The view model's events, message and banner addresses are read once, when the fragment is created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keyed to the activity, so every fragment of the same activity gets the same
        // EventsViewModel instance and therefore the same data.
        viewModel = (EventsViewModel) new ViewModelProvider(requireActivity()).get(EventsViewModel.class);
        eventsJson = viewModel.items;
        message = viewModel.message;
        adImageUrl = viewModel.adImageUrl;
        adClickUrl = viewModel.adClickUrl;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root is returned and the framework attaches it.
        View view = inflater.inflate(Layout.fragment_tv_events, null, false);
        // Holds the ID currently being looked up, so that the exception below names the first
        // required view that was not found.
        int missingId = Id.no_event_layout;
        LinearLayout noEventLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
        if (noEventLayout != null) {
            missingId = Id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView != null) {
                missingId = Id.top;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = Id.top_container;
                    View topContainer = ViewBindings.findChildViewById(view, missingId);
                    if (topContainer != null) {
                        // Children of the top container are looked up inside it, with their own ID
                        // tracker, because the exception for them is built from topContainer's
                        // resources.
                        int missingChildId = Id.chipAll;
                        Chip chipAll = (Chip) ViewBindings.findChildViewById(topContainer, missingChildId);
                        if (chipAll != null) {
                            missingChildId = Id.chipGroupFilter;
                            ChipGroup chipGroupFilter = (ChipGroup) ViewBindings.findChildViewById(topContainer, missingChildId);
                            if (chipGroupFilter != null) {
                                missingChildId = Id.chipLive;
                                Chip chipLive = (Chip) ViewBindings.findChildViewById(topContainer, missingChildId);
                                if (chipLive != null) {
                                    missingChildId = Id.chipRecent;
                                    Chip chipRecent = (Chip) ViewBindings.findChildViewById(topContainer, missingChildId);
                                    if (chipRecent != null) {
                                        missingChildId = Id.chipUpcoming;
                                        Chip chipUpcoming = (Chip) ViewBindings.findChildViewById(topContainer, missingChildId);
                                        if (chipUpcoming != null) {
                                            missingChildId = Id.event_type_rv;
                                            RecyclerView eventTypeRv = (RecyclerView) ViewBindings.findChildViewById(topContainer, missingChildId);
                                            if (eventTypeRv != null) {
                                                missingChildId = Id.message_card;
                                                MaterialCardView messageCard = (MaterialCardView) ViewBindings.findChildViewById(topContainer,
                                                        missingChildId);
                                                if (messageCard != null) {
                                                    missingChildId = Id.message_txt;
                                                    TextView messageTxt = (TextView) ViewBindings.findChildViewById(topContainer, missingChildId);
                                                    if (messageTxt != null) {
                                                        // Reached only when all eight top-container children
                                                        // were found. They are wrapped together and passed
                                                        // into the outer binding with the list views.
                                                        TvEventsTopBinding topBinding = new TvEventsTopBinding(chipAll, chipGroupFilter, chipLive,
                                                                chipRecent, chipUpcoming, eventTypeRv, messageCard, messageTxt);
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        binding = new TvEventsBinding(root, noEventLayout, recyclerView, topBinding, 28);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Thrown when any chip, the chip group, the type list, the message card or
                        // the message text is absent from the top container.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(topContainer.getResources().getResourceName(missingChildId)));
                    }
                }
            }
        }
        // Thrown when no_event_layout, recycler_view, top or top_container is absent from the
        // inflated layout.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews() {
        // Requires the hosting activity's application to be a ProApplication, or this cast throws.
        app = ((ProApplication) getActivity().getApplication());
        // container is the TvEventsTopBinding that onCreateView built.
        contentBinding = (TvEventsTopBinding) binding.container;
        focusedChip = (Chip) contentBinding.chipAll;
        ((ChipGroup) contentBinding.chipGroupFilter).setOnCheckedStateChangeListener(new FilterListener(this));
        //Remove focus
        ((Chip) contentBinding.chipAll).clearFocus();
        ((Chip) contentBinding.chipAll).setFocusable(false);
        ((Chip) contentBinding.chipAll).setFocusableInTouchMode(false);
        ((Chip) contentBinding.chipLive).clearFocus();
        ((Chip) contentBinding.chipLive).setFocusable(false);
        ((Chip) contentBinding.chipLive).setFocusableInTouchMode(false);
        ((Chip) contentBinding.chipUpcoming).clearFocus();
        ((Chip) contentBinding.chipUpcoming).setFocusable(false);
        ((Chip) contentBinding.chipUpcoming).setFocusableInTouchMode(false);
        ((Chip) contentBinding.chipRecent).clearFocus();
        ((Chip) contentBinding.chipRecent).setFocusable(false);
        ((Chip) contentBinding.chipRecent).setFocusableInTouchMode(false);

        // A non-null message means grouped mode with the message, chips and type row. Without it
        // those are hidden and only the event list is shown.
        if (message != null) {
            ((TextView) contentBinding.messageTxt).setText(message);
            ((TextView) contentBinding.messageTxt).setSelected(true);
            // groupByStatus returns four lists in the order all, live, recent, upcoming. Indexes 2
            // and 3 are therefore recent and upcoming, which differs from the chip order.
            ArrayList eventLists = EventItem.groupByStatus(eventsJson);
            allEvents = (List) eventLists.get(0);
            liveEvents = (List) eventLists.get(1);
            recentEvents = (List) eventLists.get(2);
            upcomingEvents = (List) eventLists.get(3);
            // Arguments follow this method's parameter order (all, live, upcoming, recent), not
            // the order of the grouped lists.
            updateChipLabels(allEvents.size(), liveEvents.size(), upcomingEvents.size(), recentEvents.size());
            // refreshEvents below overwrites this with the list it picks.
            app.shownEvents = allEvents;
            refreshEvents();
            // These lines run after refreshEvents. The stored filter therefore ends as "all" with
            // index 0 and the All chip checked, even when refreshEvents had switched to Live.
            selectedFilter = "all";
            selectedFilterIndex = 0;
            ((Chip) contentBinding.chipAll).setChecked(true);
            Context context = getContext();
            // The type row lists the event types found in all events. A FilterListener also
            // receives its clicks, just as it does for the chip group.
            ArrayList<EventFilter> eventTypeList = EventFilter.collectTypes(allEvents);
            FilterListener listener = new FilterListener(this);
            typeAdapter = new SportsAdapter();
            typeAdapter.context = context;
            typeAdapter.items = new ArrayList<>(eventTypeList);
            typeAdapter.listener = listener;
            ((RecyclerView) contentBinding.eventTypeRv).setAdapter(typeAdapter);
            typeLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            ((RecyclerView) contentBinding.eventTypeRv).setLayoutManager(typeLayoutManager);
            ((RecyclerView) contentBinding.eventTypeRv).addOnScrollListener(new EventsScrollListener(this, 0));
            typeLayoutManager.findLastVisibleItemPosition();
        } else {
            ((MaterialCardView) contentBinding.messageCard).setVisibility(View.GONE);
            ((RecyclerView) contentBinding.eventTypeRv).setVisibility(View.GONE);
            ((ChipGroup) contentBinding.chipGroupFilter).setVisibility(View.GONE);
            // Without a message only the combined list is used, so the live, recent and upcoming
            // fields stay null.
            allEvents = (List) EventItem.groupByStatus(eventsJson).get(0);
            app.shownEvents = allEvents;
            refreshEvents();
        }

    }

    @Override
    public final void filterEvents(String lastQueriedText) {
        // Null until refreshEvents has run at least once.
        if (currentEvents == null) return;
        // An empty query restores the full current status list and hides the empty view.
        if (lastQueriedText.isEmpty()) {
            eventsAdapter.setData(adImageUrl, adClickUrl, currentEvents);
            binding.recyclerView.setVisibility(View.VISIBLE);
            ((LinearLayout) binding.emptyView).setVisibility(View.GONE);

        } else {
            List filteredItems = new ArrayList();
            // Case-insensitive substring match on title, category, type or label. For example, the
            // query "CUP" matches the title "World Cup Final".
            String query = lastQueriedText.toLowerCase();
            for (Object obj : currentEvents) {
                EventItem item = (EventItem) obj;
                String title = item.title.toLowerCase();
                String category = item.category.toLowerCase();
                if (title.contains(query) || category.contains(query) || item.type.toLowerCase().contains(query) || item.label.toLowerCase().contains(query)) {
                    filteredItems.add(item);
                }
            }
            // When nothing matches, the grid is hidden and the adapter keeps its previous data.
            if (filteredItems.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE);
                ((LinearLayout) binding.emptyView).setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.emptyView).setVisibility(View.GONE);
                eventsAdapter.setData(adImageUrl, adClickUrl, filteredItems);
            }
        }
    }

    /**
     * Picks the status list by selectedFilterIndex, then keeps events whose trimmed type equals
     * the trimmed criterion, case-sensitively. For example, " Football " matches type "Football"
     * but not "football". The criterion "all", in any case, returns the status list itself rather
     * than a new list.
     */
    public final List eventsForFilter(String filteringCriteria) {
        List<EventItem> list;
        selectedFilter = filteringCriteria;
        switch (selectedFilterIndex) {
            case 1:
                list = liveEvents;
                break;
            case 2:
                list = upcomingEvents;
                break;
            case 3:
                list = recentEvents;
                break;
            default:
                list = allEvents;
                break;
        }
        if (filteringCriteria.equalsIgnoreCase("all")) {
            return list;
        }
        List<EventItem> filteredList = new ArrayList<>();
        for (EventItem event : list) {
            if (event.type.trim().equals(filteringCriteria.trim())) {
                filteredList.add(event);
            }
        }
        return filteredList;
    }

    @Override
    public final boolean handleKey(int action, int keyCode) {
        // Until refreshEvents has built the grid adapter, no key is consumed.
        if (eventsAdapter == null) return false;
        // Reset here so that the end of moveFocus can tell whether any highlight landed during
        // this key.
        focusHandled = false;
        int currentIndex = eventsAdapter.selectedIndex;

        // Presses (ACTION_DOWN) move focus. Releases (ACTION_UP) only activate items or handle the
        // FORWARD jump.
        if (action != KeyEvent.ACTION_DOWN) {
            if (action != KeyEvent.ACTION_UP) return false;
            // The FORWARD release that LEFT on the first card sends (moveFocus): the last card.
            if (keyCode == KeyEvent.KEYCODE_FORWARD && focusArea == 2) {
                // Jumps to the last card without animation. If that holder is not laid out yet,
                // focusCurrentCard changes nothing.
                nextFocusPosition = eventsAdapter.items.size() - 1;
                binding.recyclerView.scrollToPosition(nextFocusPosition);
                focusCurrentCard();
                return true;
            }
            // Center and Enter releases are consumed in every area, even when no holder is
            // selected and nothing is clicked.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (focusArea == 0) {
                    TileViewHolder cardHolder = typeAdapter.selectedHolder;
                    if (cardHolder != null) {
                        cardHolder.card.callOnClick();
                        return true;
                    }
                } else if (focusArea == 2) {
                    ItemHolder holder = eventsAdapter.selectedHolder;
                    if (holder != null) {
                        // A banner row is activated through its image. Any other selected holder
                        // is cast to BaseEventViewHolder and its card is clicked.
                        if (holder instanceof BannerViewHolder) {
                            BannerViewHolder bHolder = (BannerViewHolder) holder;
                            bHolder.bannerImage.callOnClick();
                            return true;
                        }
                        BaseEventViewHolder eHolder = (BaseEventViewHolder) holder;
                        eHolder.card.callOnClick();

                    }
                }
                return true;
            } else {
                // Releases of other keys are not consumed.
                return false;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (focusArea == 0) {
                    // Entering the chips marks the chip row with the focused colour. keepsFocus is
                    // set here and cleared again when UP leaves the chips.
                    focusArea = 1;
                    setFocusedChipBackground();
                    typeAdapter.updateSelection();
                    this.focusedTypePosition = typeAdapter.selectedIndex;
                    keepsFocus = true;
                    return true;
                } else if (focusArea == 1) {
                    // Leaving the chips restores the chip colour and highlights the grid's current
                    // selection.
                    focusArea = 2;
                    setDefaultChipBackground();
                    eventsAdapter.highlightSelected();
                    return true;
                } else if (focusArea == 2) {
                    moveFocus(DIRECTION_DOWN);
                    return true;
                } else {
                    // From the area above, DOWN enters the type row.
                    focusArea = 0;
                    typeAdapter.highlightFocused();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (focusArea == 0) {
                    // From the type row UP goes to the area above, and that area consumes further
                    // UP presses without change.
                    focusArea = -1;
                    typeAdapter.updateSelection();
                    focusedTypePosition = typeAdapter.selectedIndex;
                    return true;
                } else if (focusArea == 1) {
                    focusArea = 0;
                    setDefaultChipBackground();
                    typeAdapter.highlightFocused();
                    keepsFocus = false;
                    return true;
                } else if (focusArea == 2) {
                    // Indexes 0 to 2 are the top row of the three-column grid. UP from there
                    // returns to the chips only in grouped mode (message set), because the chips are
                    // hidden otherwise.
                    if (currentIndex < 3 && message != null) {
                        focusArea = 1;
                        setFocusedChipBackground();
                        eventsAdapter.clearHighlight();
                        return true;
                    }
                    // Every grid position outside the case above moves up one row inside the grid.
                    moveFocus(DIRECTION_UP);
                    return true;
                } else {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (focusArea == 0) {
                    // LEFT wraps around. For example, with 5 types, position 0 becomes -1 and then
                    // 4.
                    this.focusedTypePosition--;
                    if (focusedTypePosition < 0) {
                        focusedTypePosition = typeAdapter.items.size() - 1;
                    }
                    focusNextType();
                    return true;
                } else if (focusArea == 1) {
                    // true means the previous chip. The chip order is given above
                    // selectAdjacentChip.
                    selectAdjacentChip(true);
                    return true;
                } else if (focusArea == 2) {
                    moveFocus(DIRECTION_LEFT);
                    return true;
                } else {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (focusArea == 0) {
                    this.focusedTypePosition++;
                    // RIGHT wraps around. For example, with 5 types, position 4 becomes 5 and then
                    // 0.
                    if (focusedTypePosition >= typeAdapter.items.size()) {
                        focusedTypePosition = 0;
                    }
                    focusNextType();
                    return true;
                } else if (focusArea == 1) {
                    selectAdjacentChip(false);
                    return true;
                } else if (focusArea == 2) {
                    moveFocus(DIRECTION_RIGHT);
                    return true;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Moves grid focus one cell in the given direction. The target goes into nextFocusPosition; it
     * is highlighted at once when it is on screen and scrolled to otherwise.
     */
    public final void moveFocus(int direction) {
        int currentPosition = eventsAdapter.selectedIndex;
        int totalItems = eventsAdapter.items.size();
        int lastPosition = totalItems - 1;
        int lastVisiblePosition = eventsLayoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = eventsLayoutManager.findFirstVisibleItemPosition();
        // Captures the first screen's last visible position on the first move, if it was not known
        // when the adapter was built.
        if (lastIndex == -1) lastIndex = lastVisiblePosition;

        // Matches the CustomLayoutManager(3) span set in refreshEvents.
        int columns = 3;

        switch (direction) {
            case DIRECTION_DOWN:
                // DOWN targets the same column one row lower, clamped to the last item. For
                // example, with 10 items, position 7 gives min(9, 10) = 9.
                nextFocusPosition = Math.min(lastPosition, currentPosition + columns);
                // This covers the last row. For example, with 10 items (rows 0-2, 3-5, 6-8 and 9)
                // it matches position 9 only. While hasMoreItems holds, focus
                // then wraps to the start.
                if (currentPosition / columns == lastPosition / columns && hasMoreItems()) {
                    nextFocusPosition = 0;
                    ((RecyclerView) binding.recyclerView).scrollToPosition(0);
                } else if (lastVisiblePosition < 0 || currentPosition > lastVisiblePosition - columns) {
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(nextFocusPosition);
                } else {
                    // Reached when the current position is not in the last visible row, so the
                    // target row is already on screen. For example, with last visible 11 and
                    // current 7, 7 > 8 is false and target 10 is focused without scrolling.
                    focusCurrentCard();
                }
                break;

            case DIRECTION_UP:
                // UP targets one row higher, clamped to 0. It scrolls when the current card is in
                // the first visible row. For example, with first visible 6 and current 7, 7 < 9
                // holds and target 4 is scrolled to.
                nextFocusPosition = Math.max(0, currentPosition - columns);
                if (firstVisiblePosition < 0 || currentPosition < firstVisiblePosition + columns) {
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(nextFocusPosition);
                } else {
                    focusCurrentCard();
                }
                break;

            case DIRECTION_LEFT:
                // LEFT on the first card, with more items than the first screen, sends a FORWARD
                // release through the activity instead of moving here.
                if (currentPosition == 0 && hasMoreItems()) {
                    KeyEvent jumpToLast = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD);
                    getActivity().dispatchKeyEvent(jumpToLast);
                } else if (currentPosition != 0 && currentPosition == firstVisiblePosition) {
                    // At the first visible card the target is one back and is scrolled into view.
                    // For example, with first visible 3 and current 3, the target is 2.
                    nextFocusPosition = currentPosition - 1;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(nextFocusPosition);
                } else {
                    // The target is on screen. From position 0, which here means everything fits
                    // on the first screen, focus wraps to the last item.
                    nextFocusPosition = (currentPosition == 0) ? lastPosition : currentPosition - 1;
                    focusCurrentCard();
                }
                break;

            case DIRECTION_RIGHT:
                // RIGHT on the last card with more items jumps back to the top without animation.
                if (currentPosition == lastPosition && hasMoreItems()) {
                    ((RecyclerView) binding.recyclerView).scrollToPosition(0);
                    nextFocusPosition = 0;
                } else if (currentPosition != lastPosition && currentPosition == lastVisiblePosition) {
                    // At the last visible card, the next card is scrolled into view before it can
                    // be focused.
                    nextFocusPosition = currentPosition + 1;
                    ((RecyclerView) binding.recyclerView).smoothScrollToPosition(nextFocusPosition);
                } else {
                    // The target is on screen. From the last card focus wraps to 0; for example,
                    // with 6 items, position 5 goes to 0.
                    nextFocusPosition = (currentPosition == lastPosition) ? 0 : currentPosition+1;
                    focusCurrentCard();
                }
                break;
        }
        // A target already on screen is focused now: a scroll that moves nothing reports none.
        if (!focusHandled) focusCurrentCard();
    }

    /**
     * lastIndex is the first laid-out screen's last item, taken at the first move.
     */
    public final boolean hasMoreItems() {
        // For example, 12 items with lastIndex 8 gives true, so the grid extends past the first
        // screen. 9 items with lastIndex 8 gives false.
        return lastIndex < (eventsAdapter.items.size() - 1);
    }

    public final void focusCurrentCard() {
        // Null when the target row is not laid out. In that case selection and focusHandled are
        // left unchanged.
        ItemHolder targetHolder = (ItemHolder) binding.recyclerView.findViewHolderForAdapterPosition(nextFocusPosition);
        if (targetHolder != null) {
            // A target that is already selected is not re-highlighted, but it still counts as
            // handled.
            if (eventsAdapter.selectedIndex != nextFocusPosition) {
                eventsAdapter.clearHighlight();
                eventsAdapter.selectedHolder = targetHolder;
                eventsAdapter.selectedIndex = nextFocusPosition;
                eventsAdapter.highlightSelected();
            }
            focusHandled = true;
        }
    }

    public final void focusCurrentType() {
        // Same pattern as focusCurrentCard, applied to the type row and focusedTypePosition.
        TileViewHolder holder = (TileViewHolder) ((RecyclerView) contentBinding.eventTypeRv).findViewHolderForAdapterPosition(focusedTypePosition);
        if (holder != null) {
            typeAdapter.updateSelection();
            typeAdapter.selectedHolder = holder;
            typeAdapter.selectedIndex = focusedTypePosition;
            typeAdapter.highlightFocused();
            focusHandled = true;
        }
    }

    public final void focusNextType() {
        int currentPosition = typeAdapter.selectedIndex;
        int lastPosition = typeAdapter.items.size() - 1;
        // When every type is on screen, focus moves at once. Otherwise a one-step move scrolls
        // smoothly, and a wrap jump such as last to 0 scrolls directly. This method does not focus
        // the type after the scroll.
        if (typeLayoutManager.findFirstVisibleItemPosition() == 0 && lastPosition == typeLayoutManager.findLastVisibleItemPosition()) {//All visible
            focusCurrentType();
        } else {
            if (focusedTypePosition==currentPosition-1||focusedTypePosition==currentPosition+1) {
                ((RecyclerView) contentBinding.eventTypeRv).smoothScrollToPosition(focusedTypePosition);
            }else {
                ((RecyclerView) contentBinding.eventTypeRv).scrollToPosition(focusedTypePosition);
            }

        }
    }

    // Chips cycle in the order All, Live, Upcoming, Recent
    public final void selectAdjacentChip(boolean isLeft) {

        // From All, LEFT gives -1 and checks Recent. From Recent, RIGHT gives 4 and falls to the
        // default, All. This method only checks a chip and does not change selectedFilterIndex
        // itself.
        int currentIndex = selectedFilterIndex;
        if (isLeft) {
            currentIndex--;
        } else {
            currentIndex++;
        }
        if (currentIndex < 0) {
            ((Chip) contentBinding.chipRecent).setChecked(true);
        } else {
            switch (currentIndex) {
                case 1:
                    ((Chip) contentBinding.chipLive).setChecked(true);
                    break;
                case 2:
                    ((Chip) contentBinding.chipUpcoming).setChecked(true);
                    break;
                case 3:
                    ((Chip) contentBinding.chipRecent).setChecked(true);
                    break;
                default:
                    ((Chip) contentBinding.chipAll).setChecked(true);
                    break;
            }
        }
    }

    public final void refreshEvents() {
        // Needs contentBinding, so it runs only after setupViews has set that field.
        if (autoSelectLive && liveEvents != null && !liveEvents.isEmpty()) {
            selectedFilterIndex = 1;
            ((Chip) contentBinding.chipAll).setChecked(false);
            ((Chip) contentBinding.chipLive).setChecked(true);
        } else {
            // Once a refresh finds no live events, later refreshes keep the chosen filter.
            autoSelectLive = false;
        }

        // Maps the filter index to its list. Any index other than 1, 2 or 3 uses all events.
        List<EventItem> unfilteredItems = selectedFilterIndex == 1 ? liveEvents : selectedFilterIndex == 2 ? upcomingEvents : selectedFilterIndex == 3 ? recentEvents : allEvents;
        currentEvents = unfilteredItems;


        // Publishes the unsearched status list on the application object.
        app.shownEvents = unfilteredItems;

        // For an empty list the grid is hidden and the adapter is neither created nor updated, so
        // eventsAdapter can stay null and handleKey then ignores keys.
        if (unfilteredItems.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            return;
        }

        binding.emptyView.setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        app.getClass();
        app.getClass();
        // The first non-empty refresh builds the adapter and layout manager. Later refreshes
        // replace the data and scroll back to the top.
        if (eventsAdapter == null) {
            Context context = getContext();
            eventsAdapter = new EventListAdapter();
            eventsAdapter.context = context;
            eventsAdapter.app = (ProApplication) ((Activity) context).getApplication();
            eventsAdapter.items = new ArrayList<>();
            eventsAdapter.adImageUrl = adImageUrl;
            eventsAdapter.adClickUrl = adClickUrl;
            eventsAdapter.adPosition = -1;
            eventsAdapter.populateItems(currentEvents);
            ((RecyclerView) binding.recyclerView).setAdapter(eventsAdapter);
            // Three columns, matching columns in moveFocus.
            eventsLayoutManager = new CustomLayoutManager(3);
            if (eventsAdapter != null) {
                // The layout manager gets a FocusCallback built around this adapter.
                eventsLayoutManager.focusCallback = new FocusCallback(eventsAdapter);
            }
            ((RecyclerView) binding.recyclerView).setLayoutManager(eventsLayoutManager);
            ((RecyclerView) binding.recyclerView).addOnScrollListener(new EventsScrollListener(this, 1));
            // Read right after the layout manager is attached. If it is -1 here, moveFocus fills
            // it in on the first move.
            lastIndex = eventsLayoutManager.findLastVisibleItemPosition();

        } else {
            eventsAdapter.setData(adImageUrl, adClickUrl, currentEvents);
            ((RecyclerView) binding.recyclerView).smoothScrollToPosition(0);
        }
        if (message == null) {
            // In the list-only mode, a DeferredAction with code 7 is posted to the main thread 200
            // ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(7, this), 200L);
        }
    }

    /**
     * Each label shows its count, for example "Live (3)". Parameters are ordered all, live,
     * upcoming, recent.
     */
    public final void updateChipLabels(int all, int live, int upcoming, int recent) {
        ((Chip) contentBinding.chipAll).setText("All (" + all + ")");
        ((Chip) contentBinding.chipLive).setText("Live (" + live + ")");
        ((Chip) contentBinding.chipUpcoming).setText("Upcoming (" + upcoming + ")");
        ((Chip) contentBinding.chipRecent).setText("Recent (" + recent + ")");
    }

    @Override
    public final void onDestroyView() {
        viewModel.getClass();
        super.onDestroyView();
    }


}
