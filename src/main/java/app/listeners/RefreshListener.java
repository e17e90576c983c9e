/*
 * Forwards a pull-to-refresh to a fragment's onRefresh, casting target by kind. Any kind other
 * than 19 is treated as the notification screen, so a mismatched target throws ClassCastException
 * when the user refreshes.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragments.FavoriteFragment;
import app.fragments.NotificationFragment;

/** Pull-to-refresh of a phone list: 19 reloads the favourites, 20 the stored notifications. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 19:
                ((FavoriteFragment) target).onRefresh();
                return;
            default:
                ((NotificationFragment) target).onRefresh();
        }
    }
}
