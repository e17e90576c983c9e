package core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.asha.ott.WebActivity;

/** WebActivity's page progress: the refresh spinner stops once the page has loaded. */
public final class WebViewChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebViewChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.binding.refreshLayout.setRefreshing(false);
        }
    }
}
