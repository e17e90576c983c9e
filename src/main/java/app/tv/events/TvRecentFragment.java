package app.tv.events;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.CustomLayoutManager;

import java.util.ArrayList;

import app.ott.bridge.MultiScrollListener;
import app.ott.views.MoreBinding;
import app.playlist.ui.ChannelSelectionListener;
import app.playlist.ui.PlayerListAdapter;
import model.ChannelItem;
import res.Id;
import res.Layout;

/** The recently watched channels (the application's recentItems) in rows of six, like the favourites. */
public class TvRecentFragment extends TvBaseFragment implements ChannelSelectionListener {

    public static final int COLUMNS = 6;

    public MoreBinding binding;
    public PlayerListAdapter adapter;
    public ProApplication app;
    /** The channel a D-pad move aims at; it is selected once scrolled into view (scrollPending). */
    public int selectedIndex;
    public boolean scrollPending = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(Layout.fragment_tv_favorite, container, false);
        binding = new MoreBinding(root, root.findViewById(Id.not_available), root.findViewById(Id.recycler_view), root, 29);
        return root;
    }

    @Override
    public void setupViews() {
        app = (ProApplication) requireActivity().getApplication();
        binding.swipeRefresh.setEnabled(false);
        ArrayList<ChannelItem> recent = app.recentItems == null ? new ArrayList<>() : new ArrayList<>(app.recentItems);
        if (recent.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            ((TextView) binding.notAvailable).setVisibility(View.VISIBLE);
            return;
        }
        adapter = new PlayerListAdapter(getContext(), recent, this);
        binding.recyclerView.setLayoutManager(new CustomLayoutManager(COLUMNS));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MultiScrollListener(3, this));
    }

    /** D-pad over rows of six: left/right wrap, up from the first row leaves the grid, Enter opens. */
    @Override
    public boolean handleKey(int action, int keyCode) {
        if (adapter == null) return false;
        boolean enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (action == KeyEvent.ACTION_UP) {
            if (!enter) return false;
            if (!adapter.dialogOpen) adapter.notifyChannelPicked();
            return true;
        }
        if (action != KeyEvent.ACTION_DOWN) return false;
        int size = adapter.channels.size();
        int selected = adapter.selectedPosition;
        int next = nextInGrid(keyCode, selected, size, COLUMNS);
        if (next == NONE) return enter;
        if (next == LEAVE) {
            keepsFocus = false;
            adapter.selectedPosition = -1;
            if (selected != -1) adapter.notifyItemChanged(selected);
            return true;
        }
        selectedIndex = next;
        keepsFocus = selectedIndex >= COLUMNS;
        RecyclerView recyclerView = binding.recyclerView;
        if (recyclerView.findViewHolderForAdapterPosition(selectedIndex) != null) {
            adapter.selectChannel(selectedIndex);
            scrollPending = true;
        } else {
            scrollPending = false;
            recyclerView.smoothScrollToPosition(selectedIndex);
        }
        return true;
    }

    @Override
    public final void onChannelSelected(ChannelItem channel, int position) {
        playChannel(channel, position);
    }
}
