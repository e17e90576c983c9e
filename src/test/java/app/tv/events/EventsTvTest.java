/*
 * Drives the TV events screen of TvActivity on StubData's server and data. It covers the status
 * chips with their counts, the sport tiles that narrow the grid, D-pad focus moving through top
 * bar, tiles, chips and grid with wrapping, and the intents that cards and the banner start.
 * Assertions read the fragment's own fields, such as eventsAdapter.items, selectedIndex,
 * focusedChip and focusArea. Three tests build their own AppDetail from JSON passed through
 * data.fill, covering a list without a message, an event dated "TBA", and a grid taller than the
 * screen.
 */
package app.tv.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StubData.*;

import android.content.Intent;
import app.playlist.ui.TileViewHolder;
import com.asha.ott.tv.TvActivity;
import com.asha.ott.tv.TvPlayerActivity;
import content.TvEventsTopBinding;
import java.util.ArrayList;
import java.util.List;
import model.AppDetail;
import org.json.JSONObject;
import model.EventItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import start.StubData;

/**
 * The TV events screen on stubs/data, whose dates are made relative to now: live (Mumbai, Arsenal),
 * ended (India), later today (Madrid), tomorrow (Australia, Champions League Draw); two sports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
public class EventsTvTest {
    StubData data;
    TvActivity tv;
    EventsFragment fragment;
    TvEventsTopBinding top;

    @Before
    public void start() throws Exception {
        // tvHome gives a started TvActivity on the stub data; its events fragment and top binding
        // are kept for the assertions.
        data = new StubData();
        tv = data.tvHome();
        fragment = tv.eventsFragment;
        top = fragment.contentBinding;
    }

    @After
    public void stop() {
        data.close();
    }

    String chips() {
        // The four chip labels in order, each with its count in parentheses.
        return top.chipAll.getText() + " " + top.chipLive.getText() + " " + top.chipUpcoming.getText() + " " + top.chipRecent.getText();
    }

    /** The grid's rows by first team; the banner row has none. */
    String grid() {
        List<String> teams = new ArrayList<>();
        // A row whose teamA is null prints as "null", which marks the banner row in the expected
        // lists.
        for (Object o : fragment.eventsAdapter.items) teams.add(((EventItem) o).teamA);
        return String.valueOf(teams);
    }

    @Test
    public void opensWithCountsAndLiveChosen() {
        assertEquals("All (6) Live (2) Upcoming (2) Recent (1)", chips());
        // Live is chosen at opening, so the grid holds the two live events and the banner row.
        assertTrue(top.chipLive.isChecked());
        assertEquals("[Mumbai, Arsenal, null]", grid());
        // The first card shows its live animation.
        assertTrue(fragment.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(res.Id.live_anim_view).isShown());
    }

    @Test
    public void chipAndTileFilter() {
        top.chipAll.performClick();
        // Under All the banner row sits at adapter position 3, after the live and ended events.
        assertEquals("[Mumbai, Arsenal, India, null, Madrid, Australia, Champions League Draw]", grid());
        // Scrolling to position 4 and idling the main looper lays it out so its view holder
        // exists.
        fragment.binding.recyclerView.scrollToPosition(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(res.Id.event_card).performClick();
        // Madrid is at adapter position 4 but is sent as position 3. The banner row is not
        // counted, so the position indexes application.shownEvents.
        assertEquals(3, shadowOf(tv).getNextStartedActivity().getIntExtra("position", -1));
        assertEquals("Madrid", ((EventItem) tv.application.shownEvents.get(3)).teamA);
        ((TileViewHolder) top.eventTypeRv.findViewHolderForAdapterPosition(1)).card.performClick();
        // Tile 1 narrows the chips to one sport: three events, one live, one upcoming and none
        // recent.
        assertEquals("All (3) Live (1) Upcoming (1) Recent (0)", chips());
        // The sport's three events under All, with the banner row now last.
        assertEquals("[Mumbai, India, Australia, null]", grid());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The player names, and steps through, the list on screen.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(res.Id.event_card).performClick();
        TvPlayerActivity player = Robolectric.buildActivity(TvPlayerActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        assertEquals("India vs England", player.binding.titleView.getText().toString());
        player.controls.nextButton.performClick();
        assertEquals("Australia vs New Zealand", player.binding.titleView.getText().toString());
        top.chipUpcoming.performClick();
        // Upcoming within the sport leaves Australia and the banner row.
        assertEquals("[Australia, null]", grid());
    }

    /** Top bar, tiles, chips and grid by D-pad, with their wrapping; Enter plays a card or opens the banner. */
    @Test
    public void dpadPaths() {
        // DOWN moves from the top bar to the tiles, and LEFT wraps from the first tile to the
        // last, index 2.
        key(tv, DOWN, LEFT);
        assertEquals(2, fragment.typeAdapter.selectedIndex);
        // RIGHT twice goes 2 → 0 → 1, and ENTER picks tile 1, the same sport as in
        // chipAndTileFilter.
        key(tv, RIGHT, RIGHT, ENTER);
        assertEquals("All (3) Live (1) Upcoming (1) Recent (0)", chips());
        // Entering the chips focuses the checked one, Live.
        key(tv, DOWN);
        assertSame(top.chipLive, fragment.focusedChip);
        // LEFT goes from Live to All, and a second LEFT wraps to Recent. Focusing a chip checks
        // it, and Recent has no events here, so the empty view replaces the grid.
        key(tv, LEFT, LEFT);
        assertTrue(top.chipRecent.isChecked() && fragment.binding.emptyView.isShown() && !fragment.binding.recyclerView.isShown());
        // RIGHT wraps from Recent back to All.
        key(tv, RIGHT);
        assertSame(top.chipAll, fragment.focusedChip);
        assertTrue(fragment.binding.recyclerView.isShown());
        assertEquals("[Mumbai, India, Australia, null]", grid());
        // DOWN enters the grid, and LEFT wraps from the first card to the last, the banner row at
        // 3.
        key(tv, DOWN, LEFT);
        assertEquals(3, fragment.eventsAdapter.selectedIndex);
        key(tv, ENTER);
        // ENTER on the banner opens its link with ACTION_VIEW.
        Intent banner = shadowOf(tv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals(data.url() + "offer.html", banner.getDataString());
        // RIGHT wraps to card 0 and then moves to card 1, India; ENTER plays it as position 1.
        key(tv, RIGHT, RIGHT, ENTER);
        Intent play = shadowOf(tv).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        // The links extra is JSON text, in which '/' is written as '\/'.
        assertTrue(play.getStringExtra("links").contains("streams\\/test.mp4"));
        key(tv, DOWN); // every card is on screen: DOWN goes a row down, not back to the first card
        assertEquals(3, fragment.eventsAdapter.selectedIndex);
        // Three UPs climb out of the grid to focus area 0, and one more moves focus onto the
        // activity's top buttons.
        key(tv, UP, UP, UP);
        assertEquals(0, fragment.focusArea);
        key(tv, UP);
        assertTrue(tv.focusOnButtons);
    }

    @Test
    public void withoutAMessageShowsEveryEventUngrouped() throws Exception {
        // This detail has neither a message nor an event_source; the events are listed in the
        // given order, the past one included.
        AppDetail detail = AppDetail.fromJson(new JSONObject("{\"categories\":[],\"events\":"
                + new org.json.JSONArray(data.fill("[{\"teamA\":\"A\",\"teamB\":\"B\",\"date\":\"{tomorrow}\",\"time\":\"10:00:00\"},"
                + "{\"teamA\":\"C\",\"date\":\"{yesterday}\",\"time\":\"10:00:00\"},{\"teamA\":\"D\",\"date\":\"{tomorrow}\"}]")) + "}"));
        EventsFragment ungrouped = Robolectric.buildActivity(TvActivity.class, new Intent().putExtra("appDetail", detail))
                .setup().get().eventsFragment;
        assertEquals(false, ungrouped.contentBinding.chipGroupFilter.isShown());
        assertEquals("[A, C, D]", String.valueOf(teams(ungrouped))); // D has no time: its card shows none
    }

    /** An event dated "TBA" is in no status list, so its sport's tile counts it in none. */
    @Test
    public void tileCountsAreTheListSizes() throws Exception {
        AppDetail detail = AppDetail.fromJson(new JSONObject("{\"categories\":[],\"event_source\":\"Today\",\"events\":"
                + new org.json.JSONArray(data.fill("[{\"teamA\":\"A\",\"category\":\"Tennis\",\"date\":\"{tomorrow}\",\"time\":\"10:00:00\"},"
                + "{\"teamA\":\"B\",\"category\":\"Tennis\",\"date\":\"TBA\",\"time\":\"10:00:00\"},{\"teamA\":\"C\",\"category\":\"Golf\",\"date\":\"{tomorrow}\",\"time\":\"10:00:00\"}]")) + "}"));
        EventsFragment events = Robolectric.buildActivity(TvActivity.class, new Intent().putExtra("appDetail", detail)).setup().get().eventsFragment;
        // No event is live, so Live shows the empty view instead of the grid.
        events.contentBinding.chipLive.performClick();
        assertTrue(events.binding.emptyView.isShown() && !events.binding.recyclerView.isShown()); // no live event
        ((TileViewHolder) events.contentBinding.eventTypeRv.findViewHolderForAdapterPosition(1)).card.performClick();
        events.contentBinding.chipUpcoming.performClick();
        assertEquals("Upcoming (1)", events.contentBinding.chipUpcoming.getText().toString());
        assertEquals("[A]", String.valueOf(teams(events)));
        assertTrue(events.binding.recyclerView.isShown());
    }

    /** Ten cards in rows of three, more than the screen holds: DOWN from the row above the last goes to the last card. */
    @Test
    public void downFromTheRowAboveTheLastReachesTheLastCard() throws Exception {
        // Ten Golf events in rows of three: 0–2, 3–5, 6–8 and 9 alone.
        StringBuilder events = new StringBuilder("[");
        for (int i = 0; i < 10; i++) events.append(i == 0 ? "" : ",").append("{\"teamA\":\"T" + i + "\",\"category\":\"Golf\",\"date\":\"{tomorrow}\",\"time\":\"10:00:00\"}");
        AppDetail detail = AppDetail.fromJson(new JSONObject("{\"categories\":[],\"event_source\":\"Today\",\"events\":"
                + new org.json.JSONArray(data.fill(events + "]")) + "}"));
        tv = Robolectric.buildActivity(TvActivity.class, new Intent().putExtra("appDetail", detail)).setup().get();
        fragment = tv.eventsFragment;
        // The DOWNs go top bar → tiles → chips → card 0 → card 3 → card 6, and RIGHT then moves to
        // 7.
        key(tv, DOWN, DOWN, DOWN, DOWN, DOWN, RIGHT);
        assertEquals(7, fragment.eventsAdapter.selectedIndex);
        // The last row holds only card 9, so DOWN from 7 lands on 9.
        key(tv, DOWN);
        assertEquals(9, fragment.eventsAdapter.selectedIndex);
    }

    /**
     * Same as grid but as a list, for fragments other than the shared one.
     */
    static List<String> teams(EventsFragment fragment) {
        List<String> teams = new ArrayList<>();
        for (Object o : fragment.eventsAdapter.items) teams.add(((EventItem) o).teamA);
        return teams;
    }
}
