/*
 * Runnable with two jobs for the favorites screen, chosen by action. Action 0 runs on a background
 * thread, reads the stored favorites and posts to the UI thread either a ListTask with the array
 * or a FavoriteTask with action 1. Any other action stops the spinner, hides the list and shows
 * the not-available text.
 */
package app.fragments;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import tasks.ListTask;
import storage.FavoriteStore;

public final class FavoriteTask implements Runnable {
    public final int action;
    public final FavoriteFragment fragment;

    public FavoriteTask(FavoriteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity;
        switch (action) {
            case 0: {
                FavoriteFragment f = fragment;
                try {
                    JSONArray favs = FavoriteStore.loadFavorites(f.requireContext());
                    if (favs.length() > 0) {
                        activity = f.getActivity();
                        activity.runOnUiThread(new ListTask(f, 6, favs));
                    } else {
                        f.getActivity().runOnUiThread(new FavoriteTask(f, 1));
                    }
                } catch (JSONException e) {
                    // A read or parse failure is logged and then shown the same way as having no
                    // favorites.
                    Log.e("Pro Error", "", e);
                    f.getActivity().runOnUiThread(new FavoriteTask(f, 1));
                }
                break;
            }
            default: {
                FavoriteFragment f = fragment;
                // This branch touches views, which is why action 0 posts it with runOnUiThread
                // instead of running it directly.
                f.binding.refreshLayout.setRefreshing(false);
                f.binding.recyclerView.setVisibility(View.GONE);
                f.binding.notAvailableText.setVisibility(View.VISIBLE);
            }
        }
    }
}
