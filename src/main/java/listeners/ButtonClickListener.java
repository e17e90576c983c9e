package listeners;

import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.asha.ott.tv.TvActivity;

/** The TV top bar's buttons, by kind: 0 menu, 1 events, 2 categories, 3 sports, 4 favourites, 5 search. */
public final class ButtonClickListener implements View.OnClickListener {
    public final TvActivity activity;
    public final int kind;

    public ButtonClickListener(TvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The drawer stays locked closed except while the menu button has opened it.
                DrawerLayout drawer = activity.mainBinding.drawerLayout;
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawer.openDrawer(GravityCompat.START);
                return;
            }
            case 1:
                activity.showEvents();
                return;
            case 2:
                activity.showCategories();
                return;
            case 3:
                activity.showSports();
                return;
            case 4:
                activity.showFavorites();
                return;
            default:
                activity.showSearch();
        }
    }
}
