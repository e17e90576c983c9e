/*
 * Copies drawable ids from the generated R class into constants, so other code can refer to them
 * through this class.
 */
package res;

import com.asha.ott.R;

/** The app's drawable resources, read from the generated R. */
public final class Drawable {
    /**
     * Each value is the same int as its R entry, so renaming or removing a drawable means changing
     * the matching line here.
     */
    public static final int ad_selected_bg = R.drawable.ad_selected_bg;
    public static final int ic_all = R.drawable.ic_all;
    public static final int icon = R.drawable.icon;
    public static final int links_bg = R.drawable.links_bg;
    public static final int links_bg_for_tv = R.drawable.links_bg_for_tv;
    public static final int links_bg_potrait = R.drawable.links_bg_potrait;
    public static final int links_bg_stroke = R.drawable.links_bg_stroke;
    public static final int tv_button_bg = R.drawable.tv_button_bg;
    public static final int volume_off_24px = R.drawable.volume_off_24px;
    public static final int volume_up_24px = R.drawable.volume_up_24px;
}
