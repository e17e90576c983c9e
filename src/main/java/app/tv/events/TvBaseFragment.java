package app.tv.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.asha.ott.tv.TvPlayerActivity;
import model.ChannelItem;

/** A TV screen of TvActivity: it takes the D-pad keys and the search text. */
public class TvBaseFragment extends Fragment {
    /** Set while UP must stay in the screen instead of returning to the top buttons. */
    public boolean keepsFocus;

    /** nextInGrid's answers: UP left the first row; not an arrow key. */
    public static final int LEAVE = -1, NONE = -2;

    /** The categories' and channels' grids have rows of six. */
    public static final int COLUMNS = 6;

    /**
     * The selection after an arrow key in a grid of the given columns: LEFT and RIGHT wrap around
     * the ends, DOWN goes a row down (no further than the last item, the first one when nothing is
     * selected), UP a row up.
     */
    public static int nextInGrid(int keyCode, int selected, int size, int columns) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return selected <= 0 ? size - 1 : selected - 1;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return selected >= size - 1 ? 0 : selected + 1;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return selected == -1 ? 0 : Math.min(size - 1, selected + columns);
            case KeyEvent.KEYCODE_DPAD_UP:
                return selected < columns ? LEAVE : selected - columns;
            default:
                return NONE;
        }
    }

    /** UP left a grid (its adapter's selection already cleared): the top buttons take the focus. */
    public final boolean leaveGrid(RecyclerView.Adapter<?> adapter, int selected) {
        keepsFocus = false;
        if (selected != -1) adapter.notifyItemChanged(selected);
        return true;
    }

    /** Handles a key event of TvActivity; true when used. */
    public boolean handleKey(int action, int keyCode) {
        return false;
    }

    public void filterEvents(String query) {
    }

    public void filterChannels(String query) {
    }

    public void setupViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /** Opens the player on a channel's links; only "custom" links go as encoded. */
    public void playChannel(ChannelItem channel, int position) {
        Intent intent = new Intent(getContext(), TvPlayerActivity.class);
        intent.putExtra("links", channel.links);
        intent.putExtra("isEncoded", "custom".equals(channel.type));
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
