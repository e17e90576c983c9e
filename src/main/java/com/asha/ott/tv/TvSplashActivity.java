/*
 * Launches the TV app by fetching config.json while a progress panel shows, with this activity as
 * the ResultCallback. onResult parses the text into an AppDetail, hides each of the primary and
 * secondary buttons whose address is empty, and posts DeferredAction kind 1 to the main handler.
 * If no config was parsed, it instead shows a toast with the reason. Start hands the config to
 * TvActivity and finishes this screen. The other buttons pass their address to openUrl, which
 * opens it with ACTION_VIEW. onDestroy clears the handler so a posted action never runs after the
 * screen is gone.
 */
package com.asha.ott.tv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.fetch.FileFetcher;
import app.ott.bridge.DeferredAction;
import app.ott.bridge.SplashClickListener;
import app.tasks.ResultCallback;
import model.AppDetail;
import org.json.JSONException;
import org.json.JSONObject;
import res.Id;
import res.Layout;

/**
 * The TV launcher. It loads the config ("config.json" of the content server) under its start
 * panel and progress, then shows the buttons: Start opens TvActivity with the config as extra
 * "appDetail"; the other two open the config's primary and secondary addresses.
 */
public class TvSplashActivity extends AppCompatActivity implements ResultCallback {

    /** The panel shown until Start is pressed (the app's name). */
    public static final class StartBinding {
        public LinearLayout startLayout;
    }

    /** The loading indicator. */
    public static final class ProgressBinding {
        public LinearLayout progressLayout;
    }

    /** The buttons shown once the config has loaded. */
    public static final class ContentBinding {
        public LinearLayout contentLayout;
        public Button startButton;
        public Button primaryButton;
        public Button secondaryButton;
    }

    public StartBinding startBinding;
    public ProgressBinding progressBinding;
    public ContentBinding contentBinding;
    public AppDetail config;
    /** Config loads completed. */
    public int attempts;
    public boolean loading;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_tv_splash);
        handler = new Handler(Looper.getMainLooper());
        startBinding = new StartBinding();
        startBinding.startLayout = findViewById(Id.start_layout);
        progressBinding = new ProgressBinding();
        progressBinding.progressLayout = findViewById(Id.progress_layout);
        contentBinding = new ContentBinding();
        contentBinding.contentLayout = findViewById(Id.content_layout);
        contentBinding.startButton = findViewById(Id.start_btn);
        contentBinding.primaryButton = findViewById(Id.primary_btn);
        contentBinding.secondaryButton = findViewById(Id.secondary_btn);
        contentBinding.startButton.setOnClickListener(new SplashClickListener(this, 0));
        contentBinding.primaryButton.setOnClickListener(new SplashClickListener(this, 1));
        contentBinding.secondaryButton.setOnClickListener(new SplashClickListener(this, 2));
        loadConfig();
    }

    public final void loadConfig() {
        // loading is cleared here only on the failure path of onResult.
        loading = true;
        progressBinding.progressLayout.setVisibility(View.VISIBLE);
        contentBinding.contentLayout.setVisibility(View.GONE);
        FileFetcher.fetch(this, FileFetcher.resolveUrl(this, "config.json"), null, this, false);
    }

    /** The config's text: parsed, then its buttons are shown (DeferredAction 1). */
    @Override
    public final void onResult(String value, boolean success) {
        // The fetch can finish after the user has left, so a finishing activity touches no views.
        if (isFinishing()) return;
        if (success) {
            try {
                config = AppDetail.fromJson(new JSONObject(value));
            } catch (JSONException e) {
                // On a parse error the message replaces the text, so the toast shows why. On a
                // failed fetch, the value FileFetcher passed is shown as is.
                value = e.getMessage();
            }
        }
        // config is a field, so a later failed load after an earlier success keeps the old config
        // and still shows its buttons.
        if (config == null) {
            loading = false;
            progressBinding.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Could not load the app's data: " + value, Toast.LENGTH_LONG).show();
            return;
        }
        // The addresses must be non-null here; an empty one hides its button so only usable
        // buttons appear.
        contentBinding.primaryButton.setVisibility(config.primaryUrl.isEmpty() ? View.GONE : View.VISIBLE);
        contentBinding.secondaryButton.setVisibility(config.secondaryUrl.isEmpty() ? View.GONE : View.VISIBLE);
        // The action runs on the main looper after this callback returns. onDestroy removes it if
        // the screen is destroyed first.
        handler.post(new DeferredAction(1, this));
        // Focusing Start lets a remote's D-pad centre key press it right away.
        contentBinding.startButton.requestFocus();
    }

    /** Opens the TV home with the config. */
    public final void showContent() {
        Intent intent = new Intent(this, TvActivity.class);
        // AppDetail travels as an intent extra, so it must stay Parcelable or Serializable.
        intent.putExtra("appDetail", config);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in TvActivity does not return
        // here.
        finish();
    }

    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post, including DeferredAction 1.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
