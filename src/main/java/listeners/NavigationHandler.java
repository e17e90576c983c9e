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
        TvActivity a = activity;
        int id = item.getItemId();
        if (id == Id.whatsapp) {
            try {
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.appDetail.whatsapp)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(a, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == Id.cric_score || id == Id.foot_score) {
            Intent intent = new Intent(a, WebActivity.class);
            intent.putExtra("url", id == Id.cric_score ? a.appDetail.cricketScoreUrl : a.appDetail.footballScoreUrl);
            intent.putExtra("title", String.valueOf(item.getTitle()));
            a.startActivity(intent);
        } else if (id == Id.playlists) {
            a.startActivity(new Intent(a, TvPlaylistActivity.class));
        }
        a.mainBinding.drawerLayout.closeDrawers();
        return true;
    }
}
