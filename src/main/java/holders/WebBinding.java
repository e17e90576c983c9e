/*
 * Holds the views of the web page screen: the root layout, the pull-to-refresh container, the
 * toolbar with its title text, and the WebView.
 */
package holders;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** WebActivity's binding (activity_web). The int is the kind a minifier added. */
public final class WebBinding {
    public final LinearLayout root;
    /**
     * WebViewChromeClient stops this container's refresh spinner once page progress reaches 100.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final WebView webView;

    public WebBinding(LinearLayout root, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView titleView,
            WebView webView, int kind) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.webView = webView;
    }
}
