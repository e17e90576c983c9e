package tracking;

import android.app.Activity;
import com.asha.ott.app.ProApplication;

/**
 * Records which web page is open: WebActivity's page address becomes the application's
 * webPlayerUrl while the page is in front (WebActivity clears it in onPause).
 */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        ((ProApplication) activity.getApplication()).webPlayerUrl = activity.getIntent().getStringExtra("url");
    }
}
