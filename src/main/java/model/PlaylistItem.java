package model;

/** A stored playlist: its name and the address (or imported file name) of its M3U. */
public class PlaylistItem {
    public String name;
    public String url;

    public PlaylistItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
