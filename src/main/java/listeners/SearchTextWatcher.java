package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import com.asha.ott.tv.TvActivity;

/** The TV search field: the typed text filters the screen that is shown. The int is the kind. */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final TvActivity activity;

    public SearchTextWatcher(int kind, TvActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The events screen filters events; the channel grids filter channels. The other method
        // does nothing on each screen.
        String query = s.toString();
        if (activity.activeFragment != null) {
            activity.activeFragment.filterEvents(query);
            activity.activeFragment.filterChannels(query);
        }
    }
}
