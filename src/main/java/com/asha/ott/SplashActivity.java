/*
 * Hosts four screens in one container and switches between them by hiding one fragment and showing
 * another. On a fresh start all four fragments are created and added with tags, with only events
 * left visible. After a recreate they are looked up again by the same tags. The field current
 * names the visible fragment: showScreen and showUpdate both hide it first, then point it at the
 * new one. The config is fetched after the views are set up, and an address in it starting with
 * "http" covers the tabs with an UpdateFragment.
 */
package com.asha.ott;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.fetch.FileFetcher;
import app.fragments.BaseFragment;
import app.fragments.EventFragment;
import app.fragments.FavoriteFragment;
import app.fragments.MoreFragment;
import app.fragments.NotificationFragment;
import app.fragments.UpdateFragment;
import app.tabs.TabSelectionListener;
import listeners.SearchTextWatcher;
import model.AppDetail;
import res.Id;
import res.Layout;

/**
 * The phone's start (and the "Splash" screen notifications open): the events, favourites, more and
 * notifications screens behind a tab row, a way to the playlists, and the update screen when the
 * config (config.json) names an update address.
 */
public class SplashActivity extends AppCompatActivity {
    public EventFragment eventFragment;
    public FavoriteFragment favoriteFragment;
    public MoreFragment moreFragment;
    public NotificationFragment notificationFragment;
    public Fragment current;
    public TabLayout tabs;
    public EditText searchField;
    public boolean eventsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_splash);
        FragmentManager fm = getSupportFragmentManager();
        // Only a fresh start creates the fragments. After a recreate the FragmentManager has
        // already restored them, so adding them again would put duplicate copies in the container.
        if (savedInstanceState == null) {
            eventFragment = new EventFragment();
            favoriteFragment = new FavoriteFragment();
            moreFragment = new MoreFragment();
            notificationFragment = new NotificationFragment();
            fm.beginTransaction()
                    .add(Id.fragment_container, eventFragment, "events")
                    .add(Id.fragment_container, favoriteFragment, "favorites").hide(favoriteFragment)
                    .add(Id.fragment_container, moreFragment, "more").hide(moreFragment)
                    .add(Id.fragment_container, notificationFragment, "notifications").hide(notificationFragment)
                    .commit();
        } else {
            // These tags must match the ones used in the add calls above, or the casts yield null
            // fields.
            eventFragment = (EventFragment) fm.findFragmentByTag("events");
            favoriteFragment = (FavoriteFragment) fm.findFragmentByTag("favorites");
            moreFragment = (MoreFragment) fm.findFragmentByTag("more");
            notificationFragment = (NotificationFragment) fm.findFragmentByTag("notifications");
        }
        // showScreen and showUpdate hide whatever current names, so it must always point at a
        // fragment already added to the container.
        current = eventFragment;

        tabs = findViewById(Id.nav_tabs);
        tabs.addTab(tabs.newTab().setText("Events"));
        tabs.addTab(tabs.newTab().setText("Favorites"));
        tabs.addTab(tabs.newTab().setText("More"));
        tabs.addTab(tabs.newTab().setText("Notifications"));
        // Tabs are added before the listener is attached, so building the row fires no selection
        // through it.
        tabs.addOnTabSelectedListener(new TabSelectionListener(0, this));

        // The search field narrows the favourites; it shows with them.
        searchField = findViewById(Id.search_view);
        // Listener kind 1 filters the favourites; the field is only made visible while that screen
        // is shown.
        searchField.addTextChangedListener(new SearchTextWatcher(1, this));
        findViewById(Id.playlists_btn).setOnClickListener(v -> startActivity(new Intent(this, PlaylistActivity.class)));
        loadConfig();
    }

    /** The events screen's first load starts once its view exists. */
    @Override
    protected void onStart() {
        super.onStart();
        // The flag lives in the instance, so the first refresh runs once per activity instance.
        // Later onStart calls, such as coming back from the playlists, do not reload events.
        if (!eventsLoaded) {
            eventsLoaded = true;
            eventFragment.onRefresh();
        }
    }

    /** A screen shown again loads its data as it is now (a favourite added, a channel list opened). */
    public final void showScreen(Fragment screen) {
        getSupportFragmentManager().beginTransaction().hide(current).show(screen).commit();
        current = screen;
        // Clearing the text on every switch also goes through SearchTextWatcher, so no earlier
        // query carries over to the favourites.
        searchField.setText("");
        searchField.setVisibility(screen == favoriteFragment ? View.VISIBLE : View.GONE);
        // The more screen gets showLoading instead of onRefresh. Every other screen passed here
        // must extend BaseFragment, or the cast throws.
        if (screen == moreFragment) {
            moreFragment.showLoading();
        } else {
            ((BaseFragment) screen).onRefresh();
        }
    }

    /** Reads the config; an update address in it opens the update screen. */
    public final void loadConfig() {
        FileFetcher.fetch(this, FileFetcher.resolveUrl(this, "config.json"), null, (text, success) -> {
            // A failed fetch is silent and is not retried; the tabs stay as they are.
            if (!success) return;
            try {
                AppDetail config = AppDetail.fromJson(new JSONObject(text));
                // The "http" prefix also accepts https addresses. Any other value, empty included,
                // shows no update screen.
                if (config.updateUrl.startsWith("http")) {
                    showUpdate(config.updateUrl);
                }
            } catch (JSONException ignored) {
            }
        }, false);
    }

    public final void showUpdate(String updateUrl) {
        UpdateFragment update = new UpdateFragment();
        Bundle arguments = new Bundle();
        arguments.putString("updateUrl", updateUrl);
        update.setArguments(arguments);
        // The update screen is added without a tag and on top of the hidden one, and current is
        // moved to it.
        getSupportFragmentManager().beginTransaction().hide(current).add(Id.fragment_container, update).commit();
        current = update;
        // With the tabs and search gone, no tab can switch back away from the update screen.
        tabs.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }
}
