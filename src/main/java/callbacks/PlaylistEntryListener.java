package callbacks;

/** Told the two addresses a playlist dialog was filled with. */
public interface PlaylistEntryListener {
    void onPlaylistEntered(String playlistUrl, String epgUrl);
}
