/*
 * Handles the TV splash screen's buttons, with the action fixed for each listener at construction.
 * Action 0 hides the start layout, shows the content layout and then calls showContent; action 1
 * opens config.primaryUrl.
 */
package app.ott.bridge;

import android.view.View;
import android.widget.LinearLayout;

import com.asha.ott.tv.TvSplashActivity;

/** Click listener for the TV splash screen's buttons. */
public final class SplashClickListener implements View.OnClickListener {

    private final int action;
    private final TvSplashActivity activity;

    public SplashClickListener(TvSplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TvSplashActivity a = activity;
        switch (action) {
            case 0: {
                ((LinearLayout) a.contentBinding.contentLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) a.startBinding.startLayout).setVisibility(View.GONE);
                a.showContent();
                return;
            }
            case 1: {
                a.openUrl(a.config.primaryUrl);
                return;
            }
            // Every action other than 0 and 1 lands here, so any unexpected value opens
            // config.secondaryUrl instead of doing nothing.
            default: {
                a.openUrl(a.config.secondaryUrl);
                return;
            }
        }
    }
}
