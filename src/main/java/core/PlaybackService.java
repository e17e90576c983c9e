package core;

/** The open player, told to switch to another event's or channel's links in place. */
public interface PlaybackService {
    void onStreamResolved(int position, String title, String links, boolean isEncoded);
}
