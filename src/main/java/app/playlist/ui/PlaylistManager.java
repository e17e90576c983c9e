package app.playlist.ui;

import com.asha.ott.tv.TvPlaylistActivity;

/** The TV playlist screen's link between its list and its activity. */
public final class PlaylistManager {
    public final TvPlaylistActivity activity;

    public PlaylistManager(TvPlaylistActivity activity) {
        this.activity = activity;
    }

    /** A playlist entered by address (already stored with its EPG address) joins the list. */
    public final void addPlaylist(String playlistUrl, String epgUrl) {
        activity.reload();
    }
}
