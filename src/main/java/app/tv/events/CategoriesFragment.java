package app.tv.events;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.asha.ott.tv.CustomLayoutManager;
import com.asha.ott.tv.TvActivity;

import app.ott.bridge.MultiScrollListener;
import app.playlist.ui.CategoryAdapter;
import listeners.NavigationHandler;
import model.CategoryItem;
import res.Id;
import res.Layout;
import viewmodels.ChannelsViewModel;

/**
 * The TV categories screen: the config's categories (ChannelsViewModel.items, filled by
 * TvActivity) as tiles in rows of six. Enter opens the chosen category's channels in the
 * ChannelsFragment of TvActivity's channels container (CategoryAdapter.showSelectedChannels).
 */
public class CategoriesFragment extends TvBaseFragment {

    /** The screen (fragment_tv_categories). */
    public static final class CategoriesBinding {
        public View root;
        public TextView notAvailable;
        public RecyclerView recyclerView;
    }

    public CategoriesBinding binding;
    public ChannelsViewModel channelsViewModel;
    /** TvActivity, told when a category's channels are shown (null elsewhere). */
    public NavigationHandler channelsHost;
    public ChannelsFragment channelsFragment;
    public CategoryAdapter adapter;
    public CustomLayoutManager layoutManager;
    /** The tile a D-pad move aims at; it is selected once it has been scrolled into view. */
    public int selectedPosition;
    public boolean selectionDone = true;

    public CategoriesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelsViewModel = new ViewModelProvider(requireActivity()).get(ChannelsViewModel.class);
        channelsHost = channelsViewModel.channelsHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.fragment_tv_categories, container, false);
        binding = new CategoriesBinding();
        binding.root = view;
        binding.notAvailable = view.findViewById(Id.not_available);
        binding.recyclerView = view.findViewById(Id.recycler_view);
        return view;
    }

    @Override
    public void setupViews() {
        adapter = new CategoryAdapter(CategoryItem.fromJsonArray(channelsViewModel.items), this);
        layoutManager = new CustomLayoutManager(COLUMNS);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MultiScrollListener(2, this));
        boolean empty = adapter.items.isEmpty();
        binding.notAvailable.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Selects the tile the last D-pad move aimed at. */
    public final void scrollToSelected() {
        adapter.selectCategory(selectedPosition);
        selectionDone = true;
    }

    /** D-pad over rows of six: left/right wrap, up from the first row leaves the grid, Enter opens. */
    @Override
    public boolean handleKey(int action, int keyCode) {
        if (adapter == null || adapter.items.isEmpty()) return false;
        boolean enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (action == KeyEvent.ACTION_UP) {
            if (!enter) return false;
            adapter.showSelectedChannels();
            return true;
        }
        if (action != KeyEvent.ACTION_DOWN) return false;
        int size = adapter.items.size();
        int selected = adapter.selectedPosition;
        // From the top buttons DOWN enters the grid at its selection (the first tile if none).
        boolean fromButtons = keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ((TvActivity) requireActivity()).focusOnButtons;
        int next = fromButtons ? Math.max(selected, 0) : nextInGrid(keyCode, selected, size, COLUMNS);
        if (next == NONE) return enter;
        if (next == LEAVE) {
            adapter.selectedPosition = -1;
            return leaveGrid(adapter, selected);
        }
        selectedPosition = next;
        keepsFocus = selectedPosition >= COLUMNS;
        if (binding.recyclerView.findViewHolderForAdapterPosition(selectedPosition) != null) {
            scrollToSelected();
        } else {
            selectionDone = false;
            binding.recyclerView.smoothScrollToPosition(selectedPosition);
        }
        return true;
    }
}
