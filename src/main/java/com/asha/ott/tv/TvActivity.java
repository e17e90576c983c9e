/*
 * Main TV screen: a top button bar, a side drawer and five fragment containers for events,
 * categories, channel lists, sports and favourites. onCreate binds the views, wires the bar's
 * buttons, the drawer and the search box, reads the config passed as "appDetail", and opens on the
 * events screen. The top bar does not use Android focus. A highlight follows focusIndex through
 * focusableViews, and the D-pad key handlers move it left and right. DOWN hands keys to
 * activeFragment until UP returns control to the bar. Each show method switches which container is
 * visible and keeps activeFragment, the visibility flags and the application's shownChannels in
 * step, so key handling always targets the fragment on screen.
 */
package com.asha.ott.tv;

import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import bindings.TvMainBinding;
import bindings.TvTopBarBinding;

import com.asha.ott.app.ProApplication;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import res.Drawable;
import res.Id;
import res.Layout;
import res.Strings;

import app.tv.events.CategoriesFragment;
import app.tv.events.ChannelsFragment;
import app.tv.events.EventsFragment;
import app.tv.events.TvFavoriteTask;
import app.tv.events.TvBaseFragment;
import app.tv.events.TvFavoriteFragment;
import app.tv.events.TvSportsFragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.ott.bridge.BackPressHandler;
import listeners.ButtonClickListener;
import app.ott.bridge.DrawerCallback;
import listeners.EditorActionHandler;
import listeners.NavigationHandler;
import listeners.SearchTextWatcher;

import lists.ListViewModel;

import model.AppDetail;

import org.json.JSONArray;
import org.json.JSONException;

import viewmodels.ChannelsViewModel;
import viewmodels.EventsViewModel;

public class TvActivity extends FragmentActivity {

    /**
     * Index of the menu button in focusableViews; moving right past the last button wraps back to
     * it.
     */
    public static final int DEFAULT_INDEX = 0;

    public ProApplication application;
    public TvTopBarBinding topBinding;
    public TvMainBinding mainBinding;
    public CategoriesFragment categoriesFragment;
    public ChannelsFragment channelsFragment;
    /**
     * The top-bar view that currently carries the highlight background; it starts as the menu
     * button, which matches focusIndex 0.
     */
    public View focusedView;
    /**
     * Views in the order LEFT and RIGHT step through them: menu, events, sports, categories,
     * favourites, search.
     */
    public ArrayList focusableViews;
    public TvSportsFragment sportsFragment;
    public TvFavoriteFragment favFragment;
    /**
     * Receives every key that the top bar does not take. The show methods set it, and onCreate
     * calls showEvents, so it is non-null before any key arrives.
     */
    public TvBaseFragment activeFragment;
    public EventsFragment eventsFragment;

    /**
     * The show methods each clear the other flags before setting their own.
     */
    public boolean eventsVisible;
    public boolean categoriesVisible;
    public boolean channelsVisible;
    public boolean sportsVisible;
    public boolean favVisible;

    /**
     * Index into focusableViews of the highlighted button; always kept within 0 to size minus 1 by
     * the wrap-around in onKeyDown.
     */
    public int focusIndex = 0;
    /**
     * True while the D-pad moves the top-bar highlight; false while keys go to activeFragment.
     */
    public boolean focusOnButtons = true;
    /**
     * When true, both key handlers skip this screen's focus logic and fall straight through to
     * default handling.
     */
    public boolean passThrough = false;

    /**
     * Both arrays stay null if appDetail is absent or its JSON fails to parse; the events and
     * categories view models are given them as they are.
     */
    public JSONArray eventListJson;
    public JSONArray categoryListJson;
    public AppDetail appDetail;
    public String title;
    /** The channel list the categories screen opened last. */
    public TvBaseFragment lastFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the dark theme is in force when the activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate(savedInstanceState);
        application = (ProApplication) getApplication();
        // The layout's root must be a DrawerLayout; it is cast as one once the first two
        // containers are found.
        View root = getLayoutInflater().inflate(Layout.activity_tv, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = Id.categories_fragment_container;
        FragmentContainerView categoriesContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (categoriesContainer != null) {
            id = Id.channels_fragment_container;
            FragmentContainerView channelsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
            if (channelsContainer != null) {
                // The drawer is both the content root and the drawer that the toggle and listeners
                // are attached to, so it is passed twice to the binding below.
                DrawerLayout drawerLayout = (DrawerLayout) root;
                id = Id.events_fragment_container;
                FragmentContainerView eventsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                if (eventsContainer != null) {
                    id = Id.fav_fragment_container;
                    FragmentContainerView favContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                    if (favContainer != null) {
                        id = Id.navigationView;
                        NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, id);
                        if (navigationView != null) {
                            id = Id.sports_fragment_container;
                            FragmentContainerView sportsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                            if (sportsContainer != null) {
                                // The top bar is its own view; its children are looked up inside
                                // it with topId, so an error names the missing child rather than
                                // the bar.
                                id = Id.top_binding;
                                View topView = ViewBindings.findChildViewById(root, id);
                                if (topView != null) {
                                    int topId = Id.cats_btn;
                                    MaterialButton catsButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                    if (catsButton != null) {
                                        topId = Id.events_btn;
                                        MaterialButton eventsButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                        if (eventsButton != null) {
                                            topId = Id.fav_btn;
                                            MaterialButton favButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                            if (favButton != null) {
                                                topId = Id.menu_btn;
                                                ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(topView, topId);
                                                if (menuButton != null) {
                                                    topId = Id.search_btn;
                                                    ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(topView, topId);
                                                    if (searchButton != null) {
                                                        topId = Id.search_img;
                                                        ImageView searchImage = (ImageView) ViewBindings.findChildViewById(topView, topId);
                                                        if (searchImage != null) {
                                                            topId = Id.search_view;
                                                            EditText searchView = (EditText) ViewBindings.findChildViewById(topView, topId);
                                                            if (searchView != null) {
                                                                topId = Id.sports_btn;
                                                                MaterialButton sportsButton = (MaterialButton) ViewBindings.findChildViewById(topView,
                                                                        topId);
                                                                if (sportsButton != null) {
                                                                    topId = Id.title_txt;
                                                                    // The title text view is only checked for presence
                                                                    // and is not kept in the binding.
                                                                    if ((TextView) ViewBindings.findChildViewById(topView, topId) != null) {
                                                                        TvTopBarBinding top = new TvTopBarBinding((LinearLayout) topView,
                                                                                catsButton, eventsButton, favButton, menuButton,
                                                                                searchButton, searchImage, searchView, sportsButton);
                                                                        mainBinding = new TvMainBinding(drawerLayout,
                                                                                categoriesContainer, channelsContainer, drawerLayout,
                                                                                eventsContainer, favContainer, navigationView,
                                                                                sportsContainer, top);
                                                                        setContentView(drawerLayout);
                                                                        // This is the same object just built as the top-bar
                                                                        // binding, read back through the main binding.
                                                                        topBinding = (TvTopBarBinding) mainBinding.topBinding;
                                                                        ((ImageButton) topBinding.menuButton).setOnClickListener(new ButtonClickListener(this, 0));
                                                                        ((MaterialButton) topBinding.eventsButton).setOnClickListener(new ButtonClickListener(this, 1));
                                                                        ((MaterialButton) topBinding.catsButton).setOnClickListener(new ButtonClickListener(this, 2));
                                                                        ((MaterialButton) topBinding.sportsButton).setOnClickListener(new ButtonClickListener(this, 3));
                                                                        ((MaterialButton) topBinding.favButton).setOnClickListener(new ButtonClickListener(this, 4));
                                                                        ((ImageButton) topBinding.searchButton).setOnClickListener(new ButtonClickListener(this, 5));
                                                                        // The D-pad moves focusedView's highlight (onKeyDown); an ImageButton makes itself focusable,
                                                                        // and system focus on it would take the Enter that onKeyUp gives the highlighted button.
                                                                        topBinding.menuButton.setFocusable(false);
                                                                        topBinding.searchButton.setFocusable(false);
                                                                        // The toggle is only attached as a drawer listener;
                                                                        // the drawer is locked closed below, so a swipe
                                                                        // cannot open it.
                                                                        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                                                                                (DrawerLayout) mainBinding.drawerLayout,
                                                                                Strings.open_drawer, Strings.close_drawer);
                                                                        ((DrawerLayout) mainBinding.drawerLayout).addDrawerListener(actionBarDrawerToggle);
                                                                        ((DrawerLayout) mainBinding.drawerLayout).addDrawerListener(new DrawerCallback(this, 0));
                                                                        ((DrawerLayout) mainBinding.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                                                        // The app name is the default title.
                                                                        title = getString(Strings.app_name);
                                                                        Intent intent = getIntent();
                                                                        // API 34 and above use the typed getParcelableExtra
                                                                        // overload; older releases use the untyped call with
                                                                        // a cast.
                                                                        if (Build.VERSION.SDK_INT > 33) {
                                                                            appDetail = intent.getParcelableExtra("appDetail", AppDetail.class);
                                                                        } else {
                                                                            appDetail = (AppDetail) intent.getParcelableExtra("appDetail");
                                                                        }
                                                                        // appDetail is required even though this check
                                                                        // allows null: showEvents and the menu checks below
                                                                        // read its fields directly.
                                                                        if (appDetail != null) {
                                                                            // If the event list fails to parse, the category
                                                                            // list is never reached and also stays null; the
                                                                            // error is only printed.
                                                                            try {
                                                                                eventListJson = new JSONArray(appDetail.eventList);
                                                                                categoryListJson = new JSONArray(appDetail.categoryList);
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        // The events screen is the starting screen. It is
                                                                        // shown before the focus list is built because
                                                                        // showEvents does not touch focus state.
                                                                        showEvents();
                                                                        // Indices 0 to 5 follow the add order. Example:
                                                                        // focusIndex 5 (search) plus RIGHT gives 6, which is
                                                                        // not below the size of 6, so it wraps to 0 (menu).
                                                                        focusableViews = new ArrayList();
                                                                        focusedView = (ImageButton) topBinding.menuButton;
                                                                        focusableViews.add(focusedView);
                                                                        focusableViews.add((MaterialButton) topBinding.eventsButton);
                                                                        focusableViews.add((MaterialButton) topBinding.sportsButton);
                                                                        focusableViews.add((MaterialButton) topBinding.catsButton);
                                                                        focusableViews.add((MaterialButton) topBinding.favButton);
                                                                        focusableViews.add((ImageButton) topBinding.searchButton);
                                                                        final Menu navMenu = ((NavigationView) mainBinding.navigationView).getMenu();
                                                                        MenuItem networkStream = navMenu.findItem(Id.network_streem);
                                                                        // This menu entry is always hidden on TV.
                                                                        networkStream.setVisible(false);
                                                                        MenuItem waChannels = navMenu.findItem(Id.whatsapp);
                                                                        // The comparison ignores case, so "no", "NO" or "No"
                                                                        // all hide the WhatsApp entry.
                                                                        if (appDetail.whatsapp.equalsIgnoreCase("no"))
                                                                            waChannels.setVisible(false);

                                                                        MenuItem cricket = navMenu.findItem(Id.cric_score);
                                                                        // startsWith("http") passes both http and https
                                                                        // addresses; any other value, including an empty
                                                                        // string, hides the cricket score entry.
                                                                        if (!appDetail.cricketScoreUrl.startsWith("http"))
                                                                            cricket.setVisible(false);

                                                                        MenuItem football = navMenu.findItem(Id.foot_score);
                                                                        // The same rule hides the football score entry when
                                                                        // its address does not start with "http".
                                                                        if (!appDetail.footballScoreUrl.startsWith("http"))
                                                                            football.setVisible(false);
                                                                        ((NavigationView) mainBinding.navigationView)
                                                                                .setNavigationItemSelectedListener(new NavigationHandler(this));
                                                                        ((EditText) topBinding.searchView).addTextChangedListener(new SearchTextWatcher(0, this));
                                                                        ((EditText) topBinding.searchView).setOnEditorActionListener(new EditorActionHandler(0, this));
                                                                        // The handler is registered with this activity as
                                                                        // lifecycle owner, so the dispatcher uses it only
                                                                        // while the activity is started.
                                                                        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    String resourceName = topView.getResources().getResourceName(topId);
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(resourceName));
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets default handling see keys while this screen's own focus logic is switched off.
        if (passThrough) {
            return super.onKeyDown(keyCode, event);
        }

        // In bar mode, LEFT and RIGHT only move the highlight and are consumed, so they never
        // reach the fragment.
        if (focusOnButtons) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                focusIndex++;
                // Wraps from the last button back to the first.
                if (focusIndex >= focusableViews.size()) {
                    focusIndex = DEFAULT_INDEX;
                }
                highlightFocusedButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                focusIndex--;
                // Wraps from the first button to the last, for example 0 - 1 = -1 becomes 5.
                if (focusIndex < 0) {
                    focusIndex = focusableViews.size() - 1;
                }
                highlightFocusedButton();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DOWN clears the bar highlight and hands the key to the fragment. It does not
                // return here, so it also falls through to default handling.
                focusedView.setBackgroundColor(Color.TRANSPARENT);
                int action = event.getAction();
                // The fragment's return value is ignored for DOWN; leaving bar mode happens either
                // way.
                activeFragment.handleKey(action, keyCode);
                focusOnButtons = false;
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // UP returns to the bar only when the fragment does not keep focus and the bar is
                // on screen. The fragment still gets the key, and it is always consumed.
                if (!activeFragment.keepsFocus && ((LinearLayout) topBinding.root).getVisibility() == View.VISIBLE) {
                    focusOnButtons = true;
                    highlightFocusedButton();
                }
                int action = event.getAction();
                activeFragment.handleKey(action, keyCode);
                return true;
            } else {
                int action = event.getAction();
                // Any other key is consumed only if the fragment reports it handled; otherwise
                // default handling gets it.
                if (activeFragment.handleKey(action, keyCode)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // As in onKeyDown, passThrough hands the key straight to default handling.
        if (passThrough) {
            return super.onKeyUp(keyCode, event);
        }
        // Selection acts on key release. In bar mode it clicks the highlighted button; otherwise
        // the fragment gets the key. Either way it is consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (focusOnButtons) {
                // callOnClick runs the button's listener directly, which works even though the
                // bar's buttons never hold system focus.
                focusedView.callOnClick();
                return true;
            } else {
                int action = event.getAction();
                activeFragment.handleKey(action, keyCode);
                return true;
            }
        }
        // The events grid sends FORWARD to jump from its first card to its last.
        if (keyCode == KeyEvent.KEYCODE_FORWARD && !focusOnButtons) {
            // Consumed only if the fragment reports it handled.
            return activeFragment.handleKey(event.getAction(), keyCode);
        }
        // Keys not handled above, including FORWARD while in bar mode, go to default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The old view is cleared before the new one is looked up. When the index has not changed, the
     * same view is cleared and then highlighted again, so it still ends highlighted.
     */
    public final void highlightFocusedButton() {
        // Transparent replaces whatever background the button had, not just the highlight.
        focusedView.setBackgroundColor(Color.TRANSPARENT);
        focusedView = (View) focusableViews.get(focusIndex);
        focusedView.setBackgroundResource(Drawable.tv_button_bg);
    }

    public final void showCategories() {
        // The fragment and its view model are set up only once. Later calls just switch the
        // visible container back to it.
        if (categoriesFragment == null) {
            // The activity-scoped view model is filled with the category JSON and a navigation
            // handler before the fragment is added.
            ChannelsViewModel channelViewModel = (ChannelsViewModel) new ViewModelProvider(this).get(ChannelsViewModel.class);
            channelViewModel.items = categoryListJson;
            channelViewModel.channelsHost = new NavigationHandler(this);
            categoriesFragment = new CategoriesFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(Id.categories_fragment_container, categoriesFragment);
            // commit is asynchronous: the fragment is attached later on the main thread, after
            // this method returns.
            fragmentTransaction.commit();
        }
        categoriesVisible = true;
        eventsVisible = false;
        channelsVisible = false;
        sportsVisible = false;
        // From here on, keys outside bar mode go to the categories fragment.
        activeFragment = categoriesFragment;
        // Only the sports and favourites grids set the shared channel list, so it is cleared here.
        application.shownChannels = null;
        ((FragmentContainerView) mainBinding.eventsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) mainBinding.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) mainBinding.sportsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) mainBinding.categoriesContainer).setVisibility(View.VISIBLE);
        ((LinearLayout) topBinding.root).setVisibility(View.VISIBLE);
        // Favourites are cleared here as well, after the other flags.
        favVisible = false;
        mainBinding.favContainer.setVisibility(View.GONE);
    }

    public final void showEvents() {
        // Created once; the view model gets the event JSON and three appDetail fields before the
        // fragment is added.
        if (eventsFragment == null) {
            ListViewModel eventViewModel = (EventsViewModel) new ViewModelProvider(this).get(EventsViewModel.class);
            eventViewModel.items = eventListJson;
            // The config's event source, options and extras become the view model's message, ad
            // image URL and ad click URL.
            eventViewModel.message = appDetail.eventSource;
            eventViewModel.adImageUrl = appDetail.eventOptions;
            eventViewModel.adClickUrl = appDetail.eventExtras;
            eventsFragment = new EventsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(Id.events_fragment_container, eventsFragment);
            fragmentTransaction.commit();
        }
        eventsVisible = true;
        channelsVisible = false;
        sportsVisible = false;
        categoriesVisible = false;
        activeFragment = eventsFragment;
        // No channel grid is on screen, so the shared channel list is cleared.
        application.shownChannels = null;
        ((FragmentContainerView) mainBinding.eventsContainer).setVisibility(View.VISIBLE);
        ((FragmentContainerView) mainBinding.categoriesContainer).setVisibility(View.GONE);
        ((FragmentContainerView) mainBinding.channelsContainer).setVisibility(View.GONE);
        ((FragmentContainerView) mainBinding.sportsContainer).setVisibility(View.GONE);
        ((LinearLayout) topBinding.root).setVisibility(View.VISIBLE);
        // Unlike the grid screens, this also makes the top bar visible again.
        favVisible = false;
        mainBinding.favContainer.setVisibility(View.GONE);
    }

    /** Back from a channel list: the categories it was opened from are shown again. */
    public final void restoreList() {
        channelsVisible = false;
        showCategories();
    }

    /** The sports channels, from the config's sports address (the fragment's "api" argument). */
    public final void showSports() {
        // The "api" argument is set only when the fragment is first created, so later calls keep
        // the address read at that time.
        if (sportsFragment == null) {
            sportsFragment = new TvSportsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("api", appDetail.sportsApi);
            sportsFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(Id.sports_fragment_container, sportsFragment).commit();
        }
        // Shown from the top buttons, so the next DOWN enters the grid at its start.
        sportsFragment.topFocused = true;
        showGrid(sportsFragment, sportsFragment.channels, mainBinding.sportsContainer);
        // Set after showGrid, because showGrid clears every visibility flag.
        sportsVisible = true;
    }

    /** The favourite channels; a screen shown before reloads them, as they may have changed. */
    public final void showFavorites() {
        // The first call only creates the fragment. Later calls reload it on a new thread once its
        // view exists.
        if (favFragment == null) {
            favFragment = new TvFavoriteFragment();
            getSupportFragmentManager().beginTransaction().add(Id.fav_fragment_container, favFragment).commit();
        } else if (favFragment.getView() != null) {
            new Thread(new TvFavoriteTask(favFragment, 0)).start();
        }
        // Set on every call, so each time the screen is opened, the next DOWN from the bar enters
        // the grid at its start.
        favFragment.topFocused = true;
        showGrid(favFragment, favFragment.channels, mainBinding.favContainer);
        // Set after showGrid, because showGrid clears every visibility flag.
        favVisible = true;
    }

    /** Shows a channel grid (sports or favourites) alone, its channels being the player's list. */
    private void showGrid(TvBaseFragment fragment, ArrayList channels, View container) {
        // Every flag is cleared here; the caller then sets its own flag.
        eventsVisible = false;
        categoriesVisible = false;
        channelsVisible = false;
        sportsVisible = false;
        favVisible = false;
        // The given grid now receives the keys that the top bar does not take.
        activeFragment = fragment;
        // Shown from the top buttons: UP from its first row goes back to them.
        fragment.keepsFocus = false;
        // The grid's own list object is stored, not a copy, so other code reading the shared field
        // sees the same list.
        application.shownChannels = channels;
        // All five containers are hidden before the given one is shown, so only one screen is
        // visible. The top bar's visibility is not changed here.
        mainBinding.eventsContainer.setVisibility(View.GONE);
        mainBinding.categoriesContainer.setVisibility(View.GONE);
        mainBinding.channelsContainer.setVisibility(View.GONE);
        mainBinding.sportsContainer.setVisibility(View.GONE);
        mainBinding.favContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /** Opens the search field with the keyboard; its text filters the screen shown. */
    public final void showSearch() {
        // The search icon and field are shown before focusing, since a hidden view cannot take
        // focus.
        topBinding.searchImage.setVisibility(View.VISIBLE);
        topBinding.searchView.setVisibility(View.VISIBLE);
        // The field needs focus first because the input method attaches to the focused view.
        topBinding.searchView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks the input method for the keyboard as an implicit request rather than
        // an explicit one.
        inputMethodManager.showSoftInput(topBinding.searchView, InputMethodManager.SHOW_IMPLICIT);
    }
}
