/*
 * Holds drawable resource ids as mutable public static int fields; a caller passes one to a
 * resource lookup to obtain the image or shape it names, since the int itself is only a key. As in
 * ColorIds and DimenIds, the fields are not final, so reads happen at run time and a reassignment
 * is seen by every later reader.
 */
package app.ui.styles;

/**
 * Encapsulates the drawable resource ids supplied with the library, for example those used in the
 * Android TV user interface.
 */
@SuppressWarnings("unused")
public abstract class DrawableIds {

    /**
     * The lb_ fields cover every value from 2131231254 to 2131231303 exactly once, 50 fields in
     * all, but they are listed by purpose: these first four hold 2131231256 to 2131231259, ahead
     * of the two action backgrounds holding 2131231254 and 2131231255.
     */
    public static int lb_background = 2131231256;
    public static int lb_card_foreground = 2131231257;
    public static int lb_card_shadow_focused = 2131231258;
    public static int lb_card_shadow_normal = 2131231259;
    public static int lb_action_bg = 2131231254;
    public static int lb_action_bg_focused = 2131231255;
    public static int lb_control_button_primary = 2131231260;
    public static int lb_control_button_secondary = 2131231261;
    public static int lb_playback_now_playing_bar = 2131231295;
    public static int lb_playback_progress_bar = 2131231296;
    public static int lb_search_orb = 2131231297;
    public static int lb_selectable_item_rounded_rect = 2131231298;
    public static int lb_ic_cc = 2131231264;
    public static int lb_ic_hq = 2131231268;
    public static int lb_ic_loop = 2131231270;
    public static int lb_ic_loop_one = 2131231271;
    public static int lb_ic_play = 2131231276;
    public static int lb_ic_thumb_down = 2131231287;
    public static int lb_ic_thumb_down_outline = 2131231288;
    public static int lb_ic_thumb_up = 2131231289;
    public static int lb_ic_thumb_up_outline = 2131231290;
    public static int lb_headers_right_fading = 2131231262;
    public static int lb_ic_actions_right_arrow = 2131231263;
    public static int lb_ic_fast_forward = 2131231265;
    public static int lb_ic_fast_rewind = 2131231266;
    public static int lb_ic_guidedactions_item_chevron = 2131231267;
    public static int lb_ic_in_app_search = 2131231269;
    public static int lb_ic_more = 2131231272;
    public static int lb_ic_nav_arrow = 2131231273;
    public static int lb_ic_pause = 2131231274;
    public static int lb_ic_pip = 2131231275;
    public static int lb_ic_play_fit = 2131231277;
    public static int lb_ic_playback_loop = 2131231278;
    public static int lb_ic_replay = 2131231279;
    public static int lb_ic_sad_cloud = 2131231280;
    public static int lb_ic_search_mic = 2131231281;
    public static int lb_ic_search_mic_out = 2131231282;
    public static int lb_ic_shuffle = 2131231283;
    public static int lb_ic_skip_next = 2131231284;
    public static int lb_ic_skip_previous = 2131231285;
    public static int lb_ic_stop = 2131231286;
    public static int lb_in_app_search_bg = 2131231291;
    public static int lb_in_app_search_shadow_focused = 2131231292;
    public static int lb_in_app_search_shadow_normal = 2131231293;
    public static int lb_onboarding_start_button_background = 2131231294;
    public static int lb_speech_orb = 2131231299;
    public static int lb_text_dot_one = 2131231300;
    /**
     * Dot two holds 2131231302 and dot one small 2131231301, so small and normal variants
     * interleave in value; adjacent ids like these still resolve when swapped, only to the other
     * dot.
     */
    public static int lb_text_dot_two = 2131231302;
    public static int lb_text_dot_one_small = 2131231301;
    public static int lb_text_dot_two_small = 2131231303;

    /**
     * Notification drawables occupy 2131231403 to 2131231415, rising with list order in a range
     * well above the lb_ values.
     */
    public static int notification_action_background = 2131231403;
    public static int notification_bg = 2131231404;
    public static int notification_bg_low = 2131231405;
    public static int notification_bg_low_normal = 2131231406;
    public static int notification_bg_low_pressed = 2131231407;
    public static int notification_bg_normal = 2131231408;
    public static int notification_bg_normal_pressed = 2131231409;
    public static int notification_icon_background = 2131231410;
    public static int notification_template_icon_bg = 2131231412;
    public static int notification_template_icon_low_bg = 2131231413;
    public static int notification_tile_bg = 2131231414;
    public static int notify_panel_notification_icon_bg = 2131231415;
}
