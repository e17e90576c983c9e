package res;

import com.asha.ott.R;

/** The app's color resources, read from the generated R. */
public final class ColorRes {
    public static final int app_color = R.color.app_color;
    public static final int deep_purple = R.color.deep_purple;
    public static final int event_background = R.color.event_background;
    public static final int stroke_color = R.color.stroke_color;
    public static final int tv_focused_color = R.color.tv_focused_color;
}
