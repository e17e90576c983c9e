package app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.handlers.ImageCallback;
import app.models.ChannelItem;
import app.models.RawItem;
import app.parser.ParseResult;
import app.tabs.Tab;
import app.tabs.TabSelectionListener;
import app.tasks.ResultCallback;
import app.ui.ChannelUiUpdate;
import app.util.UrlBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationLoadCallback implements ResultCallback, ImageCallback {

    public final ChannelListFragment fragment;

    public NotificationLoadCallback(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String content, boolean success) {
        ChannelListFragment f = fragment;

        if (success) {
            if (!f.m3u) {
                try {
                    JSONArray channels = new JSONArray(content);
                    ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
                    ArrayList<ChannelItem> items = ChannelItem.fromJsonArray(channels, "custom", false);

                    if (!items.isEmpty()) {
                        f.showChannels(items);
                    } else {
                        ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
                        ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    Log.e("Pro JSONException", e.getMessage());

                    ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);
                    ((RecyclerView) f.binding.recyclerView).setVisibility(View.GONE);
                    ((TextView) f.binding.notAvailable).setVisibility(View.VISIBLE);
                }

            } else {

                ParseResult result = com.bumptech.glide.c_2.H(content);

                ArrayList<ChannelItem> items = new ArrayList<>();

                for (RawItem item : (ArrayList<RawItem>) result.items) {

                    String url = UrlBuilder.buildUrl(
                            item.host, item.path, item.query, item.token, item.extra);

                    if (url != null) {
                        ChannelItem channelItem = new ChannelItem();
                        channelItem.name = item.name;
                        channelItem.logo = item.logo;
                        channelItem.id = item.id;
                        try {

                            JSONObject links = new JSONObject();
                            JSONArray linkArray = new JSONArray();
                            JSONObject obj = new JSONObject();

                            obj.put("name", "Link 1");
                            obj.put("link", url);
                            obj.put("scheme", item.scheme);
                            obj.put("api", item.api != null ? item.api : "");
                            linkArray.put(obj);
                            links.put("links", linkArray);

                            channelItem.links = links.toString();

                        } catch (JSONException ignored) {
                        }

                        channelItem.type = f.m3u ? "m3u" : "custom";

                        items.add(channelItem);
                    }
                }


                ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(false);

                if (!items.isEmpty()) {
                    f.showChannels(items);

                    ArrayList<String> groups = (ArrayList<String>) result.groups;
                    if (!groups.isEmpty() && groups.size() > 1) {

                        ((TabLayout) f.binding.tabLayout).j();
                        Tab tab = ((TabLayout) f.binding.tabLayout).h();
                        tab.b("All");
                        tab.a();
                        TabLayout tabLayout = (TabLayout) f.binding.tabLayout;
                        tabLayout.b(tab, tabLayout.w.isEmpty());

                        for (String tabName : groups) {
                            TabLayout groupTabLayout = (TabLayout) f.binding.tabLayout;
                            Tab mTab = groupTabLayout.h();
                            mTab.b(tabName);
                            groupTabLayout.b(mTab, groupTabLayout.w.isEmpty());
                        }

                        ((TabLayout) f.binding.tabLayout).setVisibility(View.VISIBLE);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ChannelUiUpdate(f, 7, tab), 50);

                        ((TabLayout) f.binding.tabLayout).a(new TabSelectionListener(2, f));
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
        fragment.reload();
    }
}
