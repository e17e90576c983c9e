package app.tv.events;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

/** A TV screen of TvActivity: it takes the D-pad keys and the search text. */
public class TvBaseFragment extends Fragment {
    /** Set while UP must stay in the screen instead of returning to the top buttons. */
    public boolean keepsFocus;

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
}
