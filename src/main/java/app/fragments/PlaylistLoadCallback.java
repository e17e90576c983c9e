/*
 * Turns fetched playlist text into channels for a PlaylistFragment, and also serves as its retry
 * hook. A JSON list goes through ChannelItem.fromJsonArray. M3U text goes through M3uParser, and
 * each entry whose address UrlBuilder can build becomes a channel with a one-link JSON links
 * string. Each outcome stops the refresh spinner, and an empty result, bad JSON or a failed fetch
 * hides the grid and shows the not-available text. For M3U with more than one group, the tabs are
 * rebuilt with an "All" tab first.
 */
package app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.handlers.RetryCallback;
import model.ChannelItem;
import app.models.RawItem;
import app.parser.M3uParser;
import app.parser.ParseResult;
import com.google.android.material.tabs.TabLayout.Tab;
import app.tabs.TabSelectionListener;
import app.tasks.ResultCallback;
import tasks.ListTask;
import app.util.UrlBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistLoadCallback implements ResultCallback, RetryCallback {

    /**
     * The fragment whose binding and fields this callback reads and writes; its views must still
     * exist when onResult runs.
     */
    public final PlaylistFragment fragment;

    public PlaylistLoadCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String content, boolean success) {
        PlaylistFragment f = fragment;

        // When success is false, content holds the fetch's error message, which is not used here.
        if (success) {
            if (!f.m3u) {
                try {
                    // The body must be a JSON array at top level; an object or any other text
                    // throws JSONException and ends in the catch below.
                    JSONArray channels = new JSONArray(content);
                    ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
                    // Each channel built from JSON is tagged "custom".
                    ArrayList<ChannelItem> items = ChannelItem.fromJsonArray(channels, "custom", false);

                    if (!items.isEmpty()) {
                        f.showChannels(items);
                    } else {
                        ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
                        ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Malformed JSON ends in the same not-available state as an empty list.
                    Log.e("Pro JSONException", e.getMessage());

                    ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
                    ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
                    ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
                }

            } else {

                // result.items holds the raw entries and result.groups the group names used for
                // the tabs further down.
                ParseResult result = M3uParser.parse(content);

                ArrayList<ChannelItem> items = new ArrayList<>();

                for (RawItem item : (ArrayList<RawItem>) result.items) {

                    // Rebuilds the entry's address from its host, path, query, fragment and
                    // headers. A null result drops the entry entirely.
                    String url = UrlBuilder.buildUrl(
                            item.host, item.path, item.query, item.fragment, item.headers);

                    if (url != null) {
                        ChannelItem channelItem = new ChannelItem();
                        channelItem.name = item.name;
                        channelItem.logo = item.logo;
                        channelItem.id = item.id;
                        channelItem.group = item.group;
                        try {

                            // The result has the shape {"links":[{"name":"Link
                            // 1","link":url,"scheme":...,"api":...}]}, with exactly one link per
                            // entry.
                            JSONObject links = new JSONObject();
                            JSONArray linkArray = new JSONArray();
                            JSONObject link = new JSONObject();

                            link.put("name", "Link 1");
                            link.put("link", url);
                            link.put("scheme", item.scheme);
                            // A missing license key becomes an empty string, so the "api" key is
                            // always present.
                            link.put("api", item.licenseKey != null ? item.licenseKey : "");
                            linkArray.put(link);
                            links.put("links", linkArray);

                            channelItem.links = links.toString();

                        } catch (JSONException ignored) {
                        }

                        // This branch only runs when m3u is true, so each entry here is typed
                        // "m3u".
                        channelItem.type = f.m3u ? "m3u" : "custom";
                        // The player is opened on a channel's url, which for a playlist entry is its links.
                        channelItem.url = channelItem.links;

                        items.add(channelItem);
                    }
                }


                ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);

                // Only a non-empty list replaces the grid. Otherwise the grid is hidden and the
                // not-available text is shown.
                if (!items.isEmpty()) {
                    f.showChannels(items);

                    ArrayList<String> groups = (ArrayList<String>) result.groups;
                    // The tab row appears only with two or more groups; with one group or none, it
                    // is hidden.
                    if (!groups.isEmpty() && groups.size() > 1) {

                        ((TabLayout) f.binding.tabLayout).removeAllTabs();
                        Tab tab = ((TabLayout) f.binding.tabLayout).newTab();
                        tab.setText("All");
                        tab.select();
                        TabLayout tabLayout = (TabLayout) f.binding.tabLayout;
                        tabLayout.addTab(tab);

                        // Group tabs follow "All" in the order result.groups lists them.
                        for (String tabName : groups) {
                            TabLayout groupTabLayout = (TabLayout) f.binding.tabLayout;
                            Tab groupTab = groupTabLayout.newTab();
                            groupTab.setText(tabName);
                            groupTabLayout.addTab(groupTab);
                        }

                        ((TabLayout) f.binding.tabLayout).setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        // A ListTask of kind 7 gets the fragment and the "All" tab and runs on the
                        // main thread 50 ms later, after the tabs just added.
                        handler.postDelayed(new ListTask(f, 7, tab), 50);

                        // One listener, however often the playlist is loaded.
                        f.binding.tabLayout.clearOnTabSelectedListeners();
                        ((TabLayout) f.binding.tabLayout).addOnTabSelectedListener(new TabSelectionListener(2, f));
                    } else {
                        ((TabLayout) f.binding.tabLayout).setVisibility(View.GONE);
                    }

                } else {
                    ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
                    ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
                }

            }

        } else {
            ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
            ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
            ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetry() {
        // Reloads with the fragment's stored url and type, so it repeats whichever load ran last.
        fragment.reload();
    }
}
