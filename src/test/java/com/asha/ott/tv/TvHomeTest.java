package com.asha.ott.tv;

import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_ENTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StubData.key;

import android.view.View;
import java.time.Duration;
import com.asha.ott.WebActivity;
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
        tv = data.tvHome();
    }

    @After
    public void stop() {
        data.close();
    }

    @Test
    public void focusRingWrapsAndButtonsSwitchScreens() {
        key(tv, KEYCODE_DPAD_RIGHT);
        assertSame(tv.topBinding.eventsButton, tv.focusedView);
        key(tv, KEYCODE_DPAD_LEFT);
        key(tv, KEYCODE_DPAD_LEFT);
        assertSame(tv.topBinding.searchButton, tv.focusedView);
        key(tv, KEYCODE_DPAD_RIGHT);
        key(tv, KEYCODE_DPAD_RIGHT);
        key(tv, KEYCODE_DPAD_RIGHT);
        assertSame(tv.topBinding.sportsButton, tv.focusedView);
        key(tv, KEYCODE_ENTER);
        assertTrue(tv.sportsVisible && tv.mainBinding.sportsContainer.isShown() && !tv.mainBinding.eventsContainer.isShown());
        tv.topBinding.catsButton.performClick();
        assertTrue(tv.categoriesVisible && tv.mainBinding.categoriesContainer.isShown());
        tv.topBinding.favButton.performClick();
        assertTrue(tv.favVisible && tv.mainBinding.favContainer.isShown() && !tv.mainBinding.categoriesContainer.isShown());
        tv.topBinding.eventsButton.performClick();
        assertTrue(tv.eventsVisible && tv.mainBinding.eventsContainer.isShown() && !tv.mainBinding.favContainer.isShown());
    }

    /** The search field narrows the events grid; back closes it, and back on the events finishes. */
    @Test
    public void searchNarrowsEventsAndBackCloses() {
        tv.topBinding.searchButton.performClick();
        assertTrue(tv.topBinding.searchView.isShown());
        tv.topBinding.searchView.setText("CHELSEA");
        assertEquals(2, tv.eventsFragment.eventsAdapter.items.size());
        tv.topBinding.searchView.setText("madrid");
        assertTrue(tv.eventsFragment.binding.emptyView.isShown());
        tv.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(tv.topBinding.searchView.isShown() || tv.isFinishing());
        assertEquals(View.VISIBLE, tv.eventsFragment.binding.recyclerView.getVisibility());
        assertEquals(3, tv.eventsFragment.eventsAdapter.items.size());
        tv.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tv.isFinishing());
    }

    /** The drawer's frames: what its draw passes would do while it slides. */
    void slideDrawer() {
        for (int i = 0; i < 40; i++) {
            tv.mainBinding.drawerLayout.computeScroll();
            shadowOf(tv.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void drawerScoreItemOpensWebPageAndBackReturns() {
        tv.topBinding.menuButton.performClick();
        slideDrawer();
        assertTrue(tv.passThrough && tv.mainBinding.drawerLayout.isDrawerOpen(tv.mainBinding.navigationView));
        tv.mainBinding.navigationView.getMenu().performIdentifierAction(Id.cric_score, 0);
        slideDrawer();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        assertEquals("Cricket score", page.binding.titleView.getText().toString());
        assertEquals(data.url() + "score.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
        assertFalse(tv.passThrough || tv.isFinishing());
        tv.topBinding.menuButton.performClick();
        slideDrawer();
        tv.getOnBackPressedDispatcher().onBackPressed();
        slideDrawer();
        assertFalse(tv.passThrough || tv.mainBinding.drawerLayout.isDrawerOpen(tv.mainBinding.navigationView) || tv.isFinishing());
    }
}
