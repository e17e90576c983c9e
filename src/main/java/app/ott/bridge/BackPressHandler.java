/*
 * Routes the system back press to one of four screens and unwinds that screen one layer per press
 * before it finishes. On the TV screen the layers are tried in a fixed order: an existing player
 * screen, an open drawer, the channels view, a visible search field, and then the events view. The
 * first layer that applies is handled and the press ends there. The playlist screen closes its
 * fragment container before finishing, and the web screen steps back through WebView history
 * first.
 */
package app.ott.bridge;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentActivity;

import com.asha.ott.PlaylistActivity;
import com.asha.ott.WebActivity;
import com.asha.ott.tv.TvActivity;
import com.asha.ott.tv.TvPlayerActivity;
import com.asha.ott.tv.TvPlaylistActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling for one of four screens, chosen by kind: 0 is TvActivity, 1 is TvPlaylistActivity, 2 is
 * PlaylistActivity, any other value is WebActivity. target must match that type or the cast
 * throws.
 */
public final class BackPressHandler extends OnBackPressedCallback {

    public int kind;
    public Object target;

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                TvActivity tvActivity = (TvActivity) target;
                // A non-null player reference means a player screen exists, so the press brings it
                // back with a new intent and leaves the TV screen open.
                if (tvActivity.application.tvPlayerActivity != null) {
                    Intent intent = new Intent(tvActivity, TvPlayerActivity.class);
                    tvActivity.startActivity(intent);
                    return;
                }
                // passThrough is true while the drawer is open, as DrawerCallback keeps it.
                // Closing the drawer here also locks it closed (lock mode 1), so a swipe cannot
                // reopen it.
                if (tvActivity.passThrough) {
                    ((DrawerLayout) tvActivity.mainBinding.drawerLayout).closeDrawers();
                    ((DrawerLayout) tvActivity.mainBinding.drawerLayout).setDrawerLockMode(1);
                    tvActivity.passThrough = false;
                    return;
                }
                if (tvActivity.channelsVisible) {
                    // handleBack returning true means the fragment used the press. Only otherwise
                    // does the channels view close, restoring the list and clearing the
                    // selection. Either way the press ends here.
                    if (!tvActivity.channelsFragment.handleBack()) {
                        tvActivity.channelsVisible = false;
                        tvActivity.restoreList();
                        tvActivity.application.shownChannels = null;
                    }
                    return;
                }
                if (tvActivity.channelsVisible) {
                    tvActivity.sportsFragment.getClass();
                }
                // Visibility 0 is VISIBLE and 8 is GONE. Hiding search clears its text, hides the
                // field and its icon, and drops focus. The soft keyboard is then hidden through
                // the field's window token.
                if (((EditText) tvActivity.topBinding.searchView).getVisibility() == 0) {
                    ((EditText) tvActivity.topBinding.searchView).setText((CharSequence) "");
                    ((ImageView) tvActivity.topBinding.searchImage).setVisibility(8);
                    ((EditText) tvActivity.topBinding.searchView).setVisibility(8);
                    ((EditText) tvActivity.topBinding.searchView).clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) tvActivity.getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(((EditText) tvActivity.topBinding.searchView).getWindowToken(), 0);
                    return;
                }
                // From the events view the press finishes the activity. From any other list it
                // returns to events, focuses the button row and highlights index 1, so the next
                // press closes the screen.
                if (tvActivity.eventsVisible) {
                    tvActivity.finish();
                    return;
                }
                tvActivity.focusOnButtons = true;
                tvActivity.showEvents();
                tvActivity.focusIndex = 1;
                tvActivity.highlightFocusedButton();
                return;
            }
            case 1:
                ((TvPlaylistActivity) target).onBack();
                return;
            case 2: {
                PlaylistActivity playlistActivity = (PlaylistActivity) target;
                // A visible fragment container is a sub-view. The press restores the Playlists
                // title, the add button and the list, and the activity stays open.
                if (((FragmentContainerView) playlistActivity.binding.fragmentContainer).getVisibility() == 0) {
                    ((TextView) playlistActivity.binding.titleText).setText("Playlists");
                    ((FloatingActionButton) playlistActivity.binding.addButton).setVisibility(0);
                    ((LinearLayout) playlistActivity.binding.listLayout).setVisibility(0);
                    ((FragmentContainerView) playlistActivity.binding.fragmentContainer).setVisibility(8);
                    return;
                }
                playlistActivity.finish();
                return;
            }
            default: {
                WebActivity webActivity = (WebActivity) target;
                // WebView history is used up one page per press, and the activity finishes only
                // once no page is left to go back to.
                if (((WebView) webActivity.binding.webView).canGoBack()) {
                    ((WebView) webActivity.binding.webView).goBack();
                } else {
                    webActivity.finish();
                }
            }
        }
    }



    /**
     * The handler starts enabled. owner is kept as an Object and cast only when a press arrives,
     * so an owner that does not match kind fails on the first back press rather than here.
     */
    public BackPressHandler(FragmentActivity owner, int kind) {
        this(true);
        this.kind = kind;
        this.target = owner;
    }



    /**
     * enabled starts as given.
     */
    public BackPressHandler(boolean enabled) {
        super(enabled);
    }

}
