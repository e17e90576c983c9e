/*
 * Checks the TV home screen built from stub data in a simulated 960x540 dp screen. Each test gets
 * a new StubData and TvActivity in start, and the data is closed in stop. Tests drive the activity
 * with key presses, button clicks and the back dispatcher. They then check both the activity's own
 * visibility flags and the real view state. The drawer test must call slideDrawer after each open
 * or close, because nothing else moves the drawer's animation forward.
 */
package com.asha.ott.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StubData.*;

import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import bindings.TvMainBinding;
import com.asha.ott.WebActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import res.Id;
import start.StubData;

/** The TV home reached from the launcher with stubs/data: top bar, search, drawer, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
public class TvHomeTest {
    StubData data;
    TvActivity tv;

    @Before
    public void start() throws Exception {
        data = new StubData();
        // tvHome supplies the activity whose fields (bindings, focusedView, the visibility flags)
        // every assertion below reads.
        tv = data.tvHome();
    }

    @After
    public void stop() {
        data.close();
    }

    /** RIGHT/LEFT move the top bar's highlight round; Enter and the buttons switch screens; back returns to the events. */
    @Test
    public void focusRingWrapsAndButtonsSwitchScreens() {
        TvMainBinding main = tv.mainBinding;
        // The key helper comes from the static import of StubData. One RIGHT from the starting
        // highlight lands on eventsButton, and two LEFTs from there reach searchButton.
        key(tv, RIGHT);
        assertSame(tv.topBinding.eventsButton, tv.focusedView);
        key(tv, LEFT, LEFT);
        assertSame(tv.topBinding.searchButton, tv.focusedView);
        // From searchButton, three RIGHTs and ENTER select the sports screen, so ENTER acts on
        // whichever button holds the highlight.
        key(tv, RIGHT, RIGHT, RIGHT, ENTER);
        // isShown is true only when the view and all its ancestors are visible, so this checks the
        // real layout as well as the flag.
        assertTrue(tv.sportsVisible && main.sportsContainer.isShown() && !main.eventsContainer.isShown());
        tv.topBinding.catsButton.performClick();
        assertTrue(tv.categoriesVisible && main.categoriesContainer.isShown());
        tv.topBinding.favButton.performClick();
        assertTrue(tv.favVisible && main.favContainer.isShown() && !main.categoriesContainer.isShown());
        // Back from the favourites screen returns to the events screen instead of finishing, and
        // it also moves the highlight back to eventsButton.
        tv.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tv.eventsVisible && main.eventsContainer.isShown() && !main.favContainer.isShown() && !tv.isFinishing());
        assertSame(tv.topBinding.eventsButton, tv.focusedView);
    }

    /** The search field narrows the events grid; back closes it, and back on the events finishes. */
    @Test
    public void searchNarrowsEventsAndBackCloses() {
        tv.topBinding.searchButton.performClick();
        assertTrue(tv.topBinding.searchView.isShown());
        tv.topBinding.searchView.setText("CHELSEA");
        // The unfiltered grid holds 3 items (see below), and the CHELSEA query leaves 2 of them.
        assertEquals(2, tv.eventsFragment.eventsAdapter.items.size());
        tv.topBinding.searchView.setText("madrid");
        // A query that matches nothing shows emptyView.
        assertTrue(tv.eventsFragment.binding.emptyView.isShown());
        // The first back only closes the search field. The recycler becomes visible again and the
        // full 3 items come back.
        tv.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(tv.topBinding.searchView.isShown() || tv.isFinishing());
        assertEquals(View.VISIBLE, tv.eventsFragment.binding.recyclerView.getVisibility());
        assertEquals(3, tv.eventsFragment.eventsAdapter.items.size());
        // With search closed and the events screen showing, back finishes the activity.
        tv.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tv.isFinishing());
    }

    /** The drawer's frames: what its draw passes would do while it slides. */
    void slideDrawer() {
        // 40 steps of 20 ms give 800 ms of looper time. computeScroll is called by hand each step
        // so the drawer can advance its settle animation against the moving clock.
        for (int i = 0; i < 40; i++) {
            tv.mainBinding.drawerLayout.computeScroll();
            shadowOf(tv.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void drawerScoreItemOpensWebPageAndBackReturns() {
        DrawerLayout drawer = tv.mainBinding.drawerLayout;
        tv.topBinding.menuButton.performClick();
        slideDrawer();
        // passThrough is set while the drawer is open.
        assertTrue(tv.passThrough && drawer.isDrawerOpen(GravityCompat.START));
        // Fires the menu item as a tap would, then slides again so any drawer movement ends before
        // the started intent is read.
        tv.mainBinding.navigationView.getMenu().performIdentifierAction(Id.cric_score, 0);
        slideDrawer();
        // Robolectric only records started activities, so the recorded intent is used to build and
        // set up a real WebActivity.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        assertEquals("Cricket score", page.binding.titleView.getText().toString());
        assertEquals(data.url() + "score.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.binding.webView.getSettings().getMixedContentMode());
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
        // Returning from the page leaves the home running and clears passThrough.
        assertFalse(tv.passThrough || tv.isFinishing());
        tv.topBinding.menuButton.performClick();
        slideDrawer();
        // Back while the drawer is open closes the drawer and does not finish the activity.
        tv.getOnBackPressedDispatcher().onBackPressed();
        slideDrawer();
        assertFalse(tv.passThrough || drawer.isDrawerOpen(GravityCompat.START) || tv.isFinishing());
    }
}
