package res;

import com.asha.ott.R;

/** The app's menu resources, read from the generated R. */
public final class Menus {
    public static final int menu_playlist = R.menu.menu_playlist;
}
