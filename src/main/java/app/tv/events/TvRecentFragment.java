package app.tv.events;

import app.ott.views.TvFavoriteBinding;
import app.playlist.ui.PlayerListAdapter;

/** The recently watched channels' grid: the state that MultiScrollListener kind 3 reads. */
public class TvRecentFragment extends TvBaseFragment {

    public TvFavoriteBinding binding;
    public PlayerListAdapter adapter;
    /** The channel a D-pad move aims at; it is selected once scrolled into view (scrollDone). */
    public int selectedIndex;
    public boolean scrollDone = true;
}
