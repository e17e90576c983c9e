/*
 * Dispatches a click by its action code. Code 0 opens the ad click URL of the adapter behind a
 * BannerViewHolder target, through an ACTION_VIEW intent. Code 10 runs the back-press callback of
 * a WebActivity target. Any other code does nothing.
 */
package app.playlist.ui;



import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.asha.ott.WebActivity;


public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventListAdapter eventListAdapter = ((BannerViewHolder) this.target).adapter;
                try {
                    // If no app can handle the URL, or the start is refused, the exception message
                    // is shown as a short toast and the click is absorbed.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(eventListAdapter.adClickUrl));
                    eventListAdapter.context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e) {
                    Toast.makeText(eventListAdapter.context, e.getMessage(), 0).show();
                    return;
                }
            case 10:
                // Action 10 needs a WebActivity target; any other target type makes this cast
                // throw.
                WebActivity webActivity = (WebActivity) this.target;
                webActivity.backCallback.handleOnBackPressed();
                return;
        }
    }
}
