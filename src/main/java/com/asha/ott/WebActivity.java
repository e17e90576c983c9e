/*
 * Shows one web page full-screen under a toolbar. The page address and the toolbar title come from
 * the starting intent's "url" and "title" extras. onCreate finds every required view, builds the
 * binding, wires the toolbar and back handling, sets up the WebView and starts loading. The
 * pull-to-refresh spinner is switched on before the load starts. The activity shares state with
 * the rest of the app only through ProApplication: onPause clears its webPlayerUrl field. If the
 * inflated layout lacks any required view, onCreate throws instead of showing a half-built screen.
 */
package com.asha.ott;

import app.playlist.ui.ActionClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asha.ott.app.ProApplication;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import res.Id;
import res.Layout;
import core.WebViewChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import holders.WebBinding;

import app.ott.bridge.BackPressHandler;

import tracking.ActivityTracker;

public class WebActivity extends AppCompatActivity {

    public WebBinding binding;
    public ProApplication application;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the dark theme applies when this activity is created; the
        // mode is process-wide and affects every activity started afterwards.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate(savedInstanceState);
        // Inflated without a parent so it can be checked view by view before it becomes the
        // content view.
        View root = getLayoutInflater().inflate(Layout.activity_web, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = Id.main_toolbar_layout;
        // The app bar, like the title layout further on, is only checked for presence; neither is
        // kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(root, id) != null) {
            id = Id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout != null) {
                id = Id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    id = Id.toolbar_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (titleView != null) {
                        id = Id.toolbar_title_layout;
                        if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                            id = Id.web_view;
                            WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                            if (webView != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                LinearLayout rootLayout = (LinearLayout) root;
                                binding = new WebBinding(rootLayout, refreshLayout, toolbar, titleView, webView, 24);
                                setContentView(rootLayout);
                                ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
                                // Kept so onPause can reach the shared application state.
                                application = (ProApplication) getApplication();
                                // getStringExtra returns null for a missing extra, so the title
                                // and URL below are null when the caller leaves them out.
                                Intent intent = getIntent();
                                // Registered with this activity as lifecycle owner, so the
                                // dispatcher only calls it while the activity is started and drops
                                // it when the activity is destroyed.
                                getOnBackPressedDispatcher().addCallback(this, backCallback);
                                setSupportActionBar((Toolbar) binding.toolbar);
                                // The toolbar's own title is hidden because the separate title
                                // TextView shows the intent's title instead.
                                getSupportActionBar().setDisplayShowTitleEnabled(false);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(10, this));
                                ((Toolbar) binding.toolbar).setTitleTextColor(Color.WHITE);
                                ((TextView) binding.titleView).setText(intent.getStringExtra("title"));
                                // Settings are applied before loadUrl so the first page load
                                // already uses them.
                                WebSettings settings = ((WebView) binding.webView).getSettings();
                                settings.setJavaScriptEnabled(true);
                                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                settings.setDomStorageEnabled(true);
                                settings.setAllowContentAccess(true);
                                // The page cannot read local files through file URLs, but
                                // content-provider URLs stay allowed by the line above.
                                settings.setAllowFileAccess(false);
                                settings.setDisplayZoomControls(false);
                                // On an HTTPS page, any HTTP subresource is blocked rather than
                                // loaded.
                                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                // A fixed desktop browser user agent replaces the WebView default,
                                // so servers see a desktop Chrome client rather than an Android
                                // WebView.
                                settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
                                ((WebView) binding.webView).setWebChromeClient(new WebViewChromeClient(this));
                                ((WebView) binding.webView).loadUrl(intent.getStringExtra("url"));
                                // Returning here skips the error path that follows, which only
                                // runs when a lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the first view found missing;
        // getResourceName turns it into a readable "package:type/name" form.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Cleared every time the activity leaves the foreground, so any later reader of this
        // shared field sees null.
        application.webPlayerUrl = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracking runs after super.onResume, once the activity is already resumed.
        ActivityTracker.track(this);
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so onCreate
     * registers a callback that is already non-null.
     */
    public final BackPressHandler backCallback = new BackPressHandler(this, 3);
}
