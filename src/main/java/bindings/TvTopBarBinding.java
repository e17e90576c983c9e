/*
 * Holds the top bar's views in final fields: four screen buttons (categories, events, favourites,
 * sports), the menu and search buttons, a search icon and the search text field. The constructor
 * stores each argument as given, without checks.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

/** The TV top bar (layout_tv_top, included in activity_tv as top_binding). */
public final class TvTopBarBinding {
    public final LinearLayout root;
    public final MaterialButton catsButton;
    public final MaterialButton eventsButton;
    public final MaterialButton favButton;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public final ImageView searchImage;
    /**
     * The search text is typed into a plain EditText, so it is read from this field.
     */
    public final EditText searchView;
    public final MaterialButton sportsButton;

    /**
     * Each argument goes to the field of the same name, whatever order the call site uses; a null
     * view only fails when its field is used.
     */
    public TvTopBarBinding(LinearLayout root, MaterialButton catsButton, MaterialButton eventsButton, MaterialButton favButton,
            ImageButton menuButton, ImageButton searchButton, ImageView searchImage, EditText searchView,
            MaterialButton sportsButton) {
        this.root = root;
        this.catsButton = catsButton;
        this.eventsButton = eventsButton;
        this.favButton = favButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.searchImage = searchImage;
        this.searchView = searchView;
        this.sportsButton = sportsButton;
    }
}
