package binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import content.DownloadManager;

/** The TV events screen's binding (fragment_tv_events). The int is the kind a minifier added. */
public final class MoreBinding {
    public final RelativeLayout root;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final DownloadManager container;

    public MoreBinding(RelativeLayout root, LinearLayout emptyView, RecyclerView recyclerView, DownloadManager container,
            int kind) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
