package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import com.asha.ott.SplashActivity;
import com.asha.ott.tv.TvActivity;

/**
 * A search field by kind: 0 is the TV's (a TvActivity: the typed text filters the screen that is
 * shown), 1 the phone's (a SplashActivity: it narrows the favourites).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
        if (kind == 1) {
            ((SplashActivity) target).favoriteFragment.filterChannels(query);
            return;
        }
        TvActivity activity = (TvActivity) target;
        if (activity.activeFragment != null) {
            activity.activeFragment.filterEvents(query);
            activity.activeFragment.filterChannels(query);
        }
    }
}
