/*
 * Holds the TV activity's views in final fields: the drawer, its navigation menu, one container
 * for each screen and the nested top-bar binding. The constructor only stores what it is given, so
 * the activity reaches every screen's container through this one object.
 */
package bindings;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.navigation.NavigationView;

/** TvActivity's binding (activity_tv): the drawer, one container per screen and the top bar. */
public final class TvMainBinding {
    /**
     * root and drawerLayout are separate parameters of the same type; each is stored as given, and
     * nothing here ties them together.
     */
    public final DrawerLayout root;
    public final FragmentContainerView categoriesContainer;
    public final FragmentContainerView channelsContainer;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView eventsContainer;
    public final FragmentContainerView favContainer;
    public final NavigationView navigationView;
    public final FragmentContainerView sportsContainer;
    /**
     * The top bar's buttons and search field are reached through this nested binding's own fields.
     */
    public final TvTopBarBinding topBinding;

    /**
     * Arguments are stored without checks, so a null view passed here only shows up when its field
     * is used.
     */
    public TvMainBinding(DrawerLayout root, FragmentContainerView categoriesContainer,
            FragmentContainerView channelsContainer, DrawerLayout drawerLayout, FragmentContainerView eventsContainer,
            FragmentContainerView favContainer, NavigationView navigationView, FragmentContainerView sportsContainer,
            TvTopBarBinding topBinding) {
        this.root = root;
        this.categoriesContainer = categoriesContainer;
        this.channelsContainer = channelsContainer;
        this.drawerLayout = drawerLayout;
        this.eventsContainer = eventsContainer;
        this.favContainer = favContainer;
        this.navigationView = navigationView;
        this.sportsContainer = sportsContainer;
        this.topBinding = topBinding;
    }
}
