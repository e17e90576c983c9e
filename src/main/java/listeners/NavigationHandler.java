/*
 * Handles a chosen item of the TV navigation drawer by its menu id. The whatsapp item opens the
 * config's whatsapp address in a view intent, the two score items open WebActivity on the cricket
 * or football score address along with the item's title, and the playlists item starts
 * TvPlaylistActivity. After any item, the drawer closes and the selection is reported as handled.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;
import com.asha.ott.WebActivity;
import com.asha.ott.tv.TvActivity;
import com.asha.ott.tv.TvPlaylistActivity;
import com.google.android.material.navigation.NavigationView;
import res.Id;

/**
 * The TV drawer's items, and the host the categories screen shows its channel lists in: whatsapp
 * opens its address, the score items open their page in WebActivity, playlists opens
 * TvPlaylistActivity.
 */
public final class NavigationHandler implements NavigationView.OnNavigationItemSelectedListener {
    public final TvActivity activity;

    public NavigationHandler(TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == Id.whatsapp) {
            try {
                // If no app can open the address, the exception message is shown as a short toast
                // and no exception is thrown.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appDetail.whatsapp)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == Id.cric_score || id == Id.foot_score) {
            Intent intent = new Intent(activity, WebActivity.class);
            // One branch serves both score items, and the id decides which config address goes
            // into the url extra.
            intent.putExtra("url", id == Id.cric_score ? activity.appDetail.cricketScoreUrl : activity.appDetail.footballScoreUrl);
            intent.putExtra("title", String.valueOf(item.getTitle()));
            activity.startActivity(intent);
        } else if (id == Id.playlists) {
            activity.startActivity(new Intent(activity, TvPlaylistActivity.class));
        }
        // Runs for every id, including ids that no branch matches.
        activity.mainBinding.drawerLayout.closeDrawers();
        return true;
    }
}
