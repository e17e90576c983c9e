package res;

import com.asha.ott.R;

/** The app's string resources, read from the generated R. */
public final class Strings {
    public static final int app_name = R.string.app_name;
    public static final int base_url = R.string.base_url;
    public static final int close_drawer = R.string.close_drawer;
    public static final int open_drawer = R.string.open_drawer;
    public static final int push_topic = R.string.push_topic;
}
