/*
 * Builds the screen by hand: it inflates the layout, wraps its views in a PlaylistBinding and
 * shows the stored playlists from FavoriteStore in a vertical RecyclerView. The add button opens a
 * dialog with this activity as its listener. A non-empty address from it is saved through
 * PlaylistPrefs and the list is reloaded. Back presses go to BackPressHandler kind 2.
 */
package com.asha.ott;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import adapters.MobilePlaylistAdapter;
import app.fragments.PlaylistFragment;
import app.layouts.PlaylistBinding;
import app.ott.bridge.BackPressHandler;
import callbacks.ActivityCallback;
import callbacks.PlaylistEntryListener;
import dialogs.DialogUtils;
import model.PlaylistItem;
import res.Id;
import res.Layout;
import storage.FavoriteStore;
import storage.PlaylistPrefs;

/**
 * The phone's playlists: the stored playlists, an add button that stores a playlist address, and a
 * tap that shows the playlist's channels (PlaylistFragment) until back returns to the list.
 */
public class PlaylistActivity extends AppCompatActivity implements PlaylistEntryListener {
    public PlaylistBinding binding;
    public PlaylistFragment playlistFragment;
    /**
     * This list is handed to the adapter once, and loadPlaylists clears and refills it in place
     * instead of replacing it.
     */
    public final ArrayList<PlaylistItem> playlists = new ArrayList<>();
    public MobilePlaylistAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(Layout.activity_playlist, null, false);
        binding = new PlaylistBinding(root, root.findViewById(Id.title_text), root.findViewById(Id.list_layout),
                root.findViewById(Id.playlists_list), root.findViewById(Id.fragment_container),
                root.findViewById(Id.add_button));
        setContentView(root);

        // The adapter must exist before loadPlaylists runs at the end of onCreate, because
        // loadPlaylists notifies it.
        adapter = new MobilePlaylistAdapter(playlists, new ActivityCallback(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.addButton.setOnClickListener(v -> DialogUtils.showAddPlaylistDialog(this, this));
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 2));
        loadPlaylists();
    }

    public final void loadPlaylists() {
        playlists.clear();
        playlists.addAll(FavoriteStore.loadPlaylists(this));
        // The whole list was rebuilt, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    /** The add dialog's playlist address: stored and listed. */
    @Override
    public void onPlaylistEntered(String playlistUrl, String epgUrl) {
        // An empty address is ignored; epgUrl is saved as given, unchecked.
        if (playlistUrl.isEmpty()) return;
        PlaylistPrefs.save(this, playlistUrl, epgUrl);
        loadPlaylists();
    }
}
