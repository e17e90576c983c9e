/*
 * Connects the event fragment to the app.json fetch, the banner image load, swipe-to-refresh and
 * the category strip, each through its own method, and every method writes into the shared fields
 * of the fragment. onResult parses the JSON, updates the message, banner and events, then rebinds;
 * onRefresh starts a new fetch whose result goes to a fresh instance.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import app.tasks.ResultCallback;

import app.fetch.FileFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ImageCallback;

public final class EventsCallback implements ResultCallback, ImageCallback, OnRefreshListener {
    public final EventFragment fragment;

    public EventsCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Expects a JSON array whose first object has message, message_url, banner_ad,
     * banner_ad_action and events, the last being a string that holds another JSON array. Fields
     * are written in order, so a missing key stops the update partway: without banner_ad, message
     * and messageUrl are already new while the banner fields keep their old values. An empty array
     * also throws, and any JSONException only stops the spinner.
     */
    @Override
    public void onResult(String result, boolean isSuccess) {
        EventFragment f = fragment;
        if (isSuccess) {
            try {
                JSONArray array = new JSONArray(result);
                JSONObject data = array.getJSONObject(0);
                f.message = data.getString("message");
                f.messageUrl = data.getString("message_url");
                f.bannerAd = data.getString("banner_ad");
                f.bannerAdAction = data.getString("banner_ad_action");
                f.eventsJson = new JSONArray(data.getString("events"));
                // The message line shows the new message (the view set it only when it was built).
                f.tabBinding.messageText.setText(f.message);
                f.loadBanner();
                f.bindEvents(f.eventsJson);
            } catch (JSONException e) {
                f.binding.refreshLayout.setRefreshing(false);
            }
        } else {
            ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
        }
    }

    /**
     * Only a successful load changes the banner; a failure leaves its visibility as it was.
     */
    @Override
    public void onBannerLoaded(Drawable drawable, boolean success) {
        EventFragment f = fragment;
        if (success) {
            ((ImageView) f.binding.bannerImage).setVisibility(View.VISIBLE);
            ((ImageView) f.binding.bannerImage).setImageDrawable(drawable);
        }
    }

    /**
     * There is no setRefreshing(true) here, because the swipe gesture already shows the spinner.
     */
    @Override
    public void onRefresh() {
        EventFragment f = fragment;
        FileFetcher.fetch(
                f.requireContext(),
                FileFetcher.resolveUrl(f.requireContext(), "app.json"),
                null,
                new EventsCallback(f),
                false);
    }

    /** A category tile was tapped: the list of the selected tab narrows to that category. */
    public void onCategorySelected(String category) {
        EventFragment f = fragment;
        f.filterType = category;
        // Before the first bind there is no adapter, so the category is only stored, and the next
        // bindEvents resets it to "all".
        if (f.eventAdapter != null) {
            f.applyFilter();
        }
    }
}
