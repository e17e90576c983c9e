/*
 * Holds the playlist screen's views as passed to the constructor. None is looked up or checked
 * here, so a field is null whenever the caller passed null.
 */
package app.layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of activity_playlist: the stored playlists, or one playlist's channels. */
public final class PlaylistBinding {
    public final LinearLayout root;
    public final TextView titleText;
    /**
     * The list area, kept separate from fragmentContainer so the two can be shown or hidden
     * independently.
     */
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final FragmentContainerView fragmentContainer;
    public final FloatingActionButton addButton;

    public PlaylistBinding(LinearLayout root, TextView titleText, LinearLayout listLayout, RecyclerView recyclerView,
            FragmentContainerView fragmentContainer, FloatingActionButton addButton) {
        this.root = root;
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
        this.addButton = addButton;
    }
}
