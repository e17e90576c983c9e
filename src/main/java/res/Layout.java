/*
 * Copies the app's layout ids from the generated R class into constants, so code can inflate
 * layouts through this class.
 */
package res;

import com.asha.ott.R;

/** The app's layout resources, read from the generated R. */
public final class Layout {
    /**
     * Each constant equals its R entry, so a layout file that is renamed or removed stops this
     * class from compiling until the line is changed. Activity layouts come first: the player,
     * playlist and splash screens in both plain and tv forms, plus the TV main screen and the web
     * screen.
     */
    public static final int activity_player = R.layout.activity_player;
    public static final int activity_playlist = R.layout.activity_playlist;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_tv = R.layout.activity_tv;
    public static final int activity_tv_player = R.layout.activity_tv_player;
    public static final int activity_tv_playlist = R.layout.activity_tv_playlist;
    public static final int activity_tv_splash = R.layout.activity_tv_splash;
    public static final int activity_web = R.layout.activity_web;
    /**
     * Fragment layouts follow, with the tv ones between the others in alphabetical order.
     */
    public static final int fragment_event = R.layout.fragment_event;
    public static final int fragment_favorite = R.layout.fragment_favorite;
    public static final int fragment_more = R.layout.fragment_more;
    public static final int fragment_notification = R.layout.fragment_notification;
    public static final int fragment_playlist = R.layout.fragment_playlist;
    public static final int fragment_tv_categories = R.layout.fragment_tv_categories;
    public static final int fragment_tv_channels = R.layout.fragment_tv_channels;
    public static final int fragment_tv_events = R.layout.fragment_tv_events;
    public static final int fragment_tv_favorite = R.layout.fragment_tv_favorite;
    public static final int fragment_tv_sports = R.layout.fragment_tv_sports;
    public static final int fragment_update = R.layout.fragment_update;
    /**
     * Row layouts for list items: banners, categories, channels, events, links, notifications and
     * playlists.
     */
    public static final int item_banner = R.layout.item_banner;
    public static final int item_category = R.layout.item_category;
    public static final int item_channel = R.layout.item_channel;
    public static final int item_event2_tv = R.layout.item_event2_tv;
    public static final int item_event_home = R.layout.item_event_home;
    public static final int item_event_tv = R.layout.item_event_tv;
    public static final int item_link = R.layout.item_link;
    public static final int item_notification = R.layout.item_notification;
    public static final int item_playlist = R.layout.item_playlist;
}
