package com.asha.ott.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import android.widget.Toast;
import app.ott.bridge.BackPressHandler;
import app.ott.bridge.FilePickedCallback;
import app.ott.bridge.MultiScrollListener;
import app.ott.bridge.ToolbarClickListener;
import app.playlist.ui.PlaylistAdapter;
import app.playlist.ui.PlaylistManager;
import app.tv.events.ChannelsFragment;
import model.PlaylistItem;
import res.Id;
import res.Layout;
import storage.FavoriteStore;
import storage.PlaylistPrefs;

/**
 * The TV playlists screen: the stored M3U playlists, a page at a time; one opens into a
 * ChannelsFragment in fragment_container. The toolbar's menu adds one by address, imports a file
 * or reloads the list.
 */
public class TvPlaylistActivity extends AppCompatActivity {

    /** Playlists shown per page; scrolling to the end shows the next. */
    public static final int PAGE = 20;

    /** The screen: the list (with its pull-to-refresh) or the opened playlist's channels. */
    public static final class PlaylistBinding {
        public LinearLayout playlistLayout;
        public SwipeRefreshLayout refreshLayout;
        public RecyclerView recyclerView;
        public TextView notAvailable;
        public FragmentContainerView fragmentContainer;
    }

    /** The toolbar: back, title and the menu button. */
    public static final class ToolbarBinding {
        public ImageButton backButton;
        public TextView titleView;
        public ImageButton menuButton;
    }

    public PlaylistBinding binding;
    public ToolbarBinding toolbar;
    public PlaylistAdapter adapter;
    public PlaylistManager playlistManager;
    public LinearLayoutManager layoutManager;
    /** The playlists shown so far, in stored order. */
    public ArrayList playlists = new ArrayList<>();
    public ChannelsFragment channelsFragment;
    public View focusedView;
    public boolean loading;
    public ActivityResultLauncher<Intent> filePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_tv_playlist);
        binding = new PlaylistBinding();
        binding.playlistLayout = findViewById(Id.playlist_layout);
        binding.refreshLayout = findViewById(Id.refresh_layout);
        binding.recyclerView = findViewById(Id.recycler_view);
        binding.notAvailable = findViewById(Id.not_available);
        binding.fragmentContainer = findViewById(Id.fragment_container);
        toolbar = new ToolbarBinding();
        toolbar.backButton = findViewById(Id.back_btn);
        toolbar.titleView = findViewById(Id.title_txt);
        toolbar.menuButton = findViewById(Id.menu_btn);

        FilePickedCallback callback = new FilePickedCallback(this);
        filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        toolbar.backButton.setOnClickListener(new ToolbarClickListener(this, 0));
        toolbar.menuButton.setOnClickListener(new ToolbarClickListener(this, 1));
        binding.refreshLayout.setOnRefreshListener(callback);

        playlistManager = new PlaylistManager(this);
        adapter = new PlaylistAdapter(this, playlistManager);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MultiScrollListener(1, this));
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));
        reload();
    }

    /** Reads the stored playlists again, as many pages as were shown (at least one). */
    public final void reload() {
        List<PlaylistItem> stored = FavoriteStore.loadPlaylists(this);
        int count = Math.min(stored.size(), Math.max(PAGE, playlists.size()));
        playlists = new ArrayList<>(stored.subList(0, count));
        adapter.setItems(playlists);
        binding.refreshLayout.setRefreshing(false);
        binding.notAvailable.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Once the last row is in view, the next page of stored playlists is added. */
    public final void loadMore() {
        if (layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1) return;
        List<PlaylistItem> stored = FavoriteStore.loadPlaylists(this);
        if (playlists.size() >= stored.size()) return;
        List<PlaylistItem> page = stored.subList(playlists.size(), Math.min(stored.size(), playlists.size() + PAGE));
        adapter.addItems(new ArrayList<>(page));
        playlists = new ArrayList<>(adapter.playlists);
    }

    /** An imported M3U file: stored in the app's files and listed under its file name. */
    public final void importPlaylist(String fileName, String content) {
        File file = new File(getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(this, "Error reading file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        PlaylistPrefs.add(this, fileName, "file://" + file.getAbsolutePath());
        reload();
    }

    /** The system file picker; FilePickedCallback reads the chosen file. */
    public final void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        filePicker.launch(intent);
    }

    /** Back: from an opened playlist to the list, from the list out of the screen. */
    public final void onBack() {
        if (binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.playlistLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return channelKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return channelKey(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /** Keys go to an opened playlist's channels. */
    private boolean channelKey(int keyCode, KeyEvent event) {
        return channelsFragment != null && binding.fragmentContainer.getVisibility() == View.VISIBLE
                && channelsFragment.handleKey(event.getAction(), keyCode);
    }
}
