/*
 * Holds dimension resource ids as mutable public static int fields, grouped by name prefix into
 * fast scroll, item touch helper, lb_ layout measures, notification, picker and compat entries. A
 * caller reads a field and passes the id to a resource lookup, which yields the actual size for
 * the current configuration; the fields hold no sizes themselves. Because the fields are not
 * final, Java reads them at run time instead of copying them into callers, and an assignment to
 * one is seen by every later reader. Every field is an int, as in ColorIds and DrawableIds, so the
 * compiler cannot tell a dimension id from a color or drawable id.
 */
package app.ui.styles;

/**
 * Encapsulates the dimension resource ids supplied with the library, such as those
 * used in the Android TV user interface.
 */
@SuppressWarnings("unused")
public abstract class DimenIds {

    /**
     * The three fast-scroll ids occupy 2131166159 to 2131166161, but in the listed order of
     * thickness, minimum range and margin the values read 159, 161, 160, so sorting these lines by
     * value would swap the last two.
     */
    public static int fastscroll_default_thickness = 2131166159;
    public static int fastscroll_minimum_range = 2131166161;
    public static int fastscroll_margin = 2131166160;

    /**
     * The item touch helper ids rise by one per field, 2131166169 to 2131166171, ending just below
     * 2131166172, the lowest lb_ value.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131166169;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131166170;
    public static int item_touch_helper_swipe_escape_velocity = 2131166171;

    /**
     * The lb_ fields from here through the two later groups span 2131166172 to 2131166409, 238
     * fields in all, each value in that span used exactly once; a new entry given a value inside
     * the span would name the same resource as an existing field.
     */
    public static int lb_action_button_corner_radius = 2131166174;
    public static int lb_action_icon_margin = 2131166175;
    public static int lb_action_padding_horizontal = 2131166176;
    /**
     * The one- and two-line action heights hold 2131166172 and 2131166173, the lowest lb_ values,
     * though they follow three fields with higher ones; after them, values rise by one per field
     * through the rest of this group.
     */
    public static int lb_action_1_line_height = 2131166172;
    public static int lb_action_2_lines_height = 2131166173;
    public static int lb_action_text_size = 2131166177;
    public static int lb_action_with_icon_padding_end = 2131166178;
    public static int lb_action_with_icon_padding_start = 2131166179;
    /**
     * Card measures such as this content text size are ids too; the pixel size behind one is known
     * only after a lookup in a given configuration, so comparing two of these fields compares ids
     * and never sizes.
     */
    public static int lb_basic_card_content_text_size = 2131166180;
    public static int lb_basic_card_info_badge_margin = 2131166181;
    public static int lb_basic_card_info_badge_size = 2131166182;
    public static int lb_basic_card_info_height = 2131166183;
    public static int lb_basic_card_info_height_no_content = 2131166184;
    public static int lb_basic_card_info_padding_bottom = 2131166185;
    public static int lb_basic_card_info_padding_horizontal = 2131166186;
    public static int lb_basic_card_info_padding_top = 2131166187;
    public static int lb_basic_card_info_text_margin = 2131166188;
    public static int lb_basic_card_main_height = 2131166189;
    public static int lb_basic_card_main_width = 2131166190;
    public static int lb_basic_card_title_text_size = 2131166191;
    public static int lb_browse_expanded_row_no_hovercard_bottom_padding = 2131166192;
    public static int lb_browse_expanded_selected_row_top_padding = 2131166193;
    public static int lb_browse_header_description_text_size = 2131166194;
    public static int lb_browse_header_fading_length = 2131166195;
    public static int lb_browse_header_height = 2131166196;
    public static int lb_browse_header_padding_end = 2131166197;
    public static int lb_browse_header_select_duration = 2131166198;
    /**
     * Like every field here, this holds an id, so arithmetic on it such as scaling or adding an
     * offset changes which resource is named rather than the measure; arithmetic belongs on the
     * looked-up value.
     */
    public static int lb_browse_header_select_scale = 2131166199;
    public static int lb_browse_header_text_size = 2131166200;
    public static int lb_browse_headers_vertical_spacing = 2131166201;
    public static int lb_browse_headers_width = 2131166202;
    public static int lb_browse_headers_z = 2131166203;
    public static int lb_browse_item_horizontal_spacing = 2131166204;
    public static int lb_browse_item_vertical_spacing = 2131166205;
    public static int lb_browse_padding_bottom = 2131166206;
    public static int lb_browse_padding_end = 2131166207;
    public static int lb_browse_padding_start = 2131166208;
    public static int lb_browse_padding_top = 2131166209;
    public static int lb_browse_row_hovercard_description_font_size = 2131166210;
    public static int lb_browse_row_hovercard_max_width = 2131166211;
    public static int lb_browse_row_hovercard_title_font_size = 2131166212;
    public static int lb_browse_rows_fading_edge = 2131166213;
    public static int lb_browse_rows_margin_start = 2131166214;
    public static int lb_browse_rows_margin_top = 2131166215;
    public static int lb_browse_section_header_text_size = 2131166216;
    public static int lb_browse_selected_row_top_padding = 2131166217;
    public static int lb_browse_title_height = 2131166218;
    public static int lb_browse_title_icon_height = 2131166219;
    public static int lb_browse_title_icon_max_width = 2131166220;
    public static int lb_browse_title_text_size = 2131166221;
    /**
     * Primary and secondary control button diameters and heights are four separate ids, 2131166222
     * to 2131166225 in list order, so choosing between primary and secondary sizes means choosing
     * which id to look up.
     */
    public static int lb_control_button_diameter = 2131166222;
    public static int lb_control_button_height = 2131166223;
    public static int lb_control_button_secondary_diameter = 2131166224;
    public static int lb_control_button_secondary_height = 2131166225;
    public static int lb_control_button_text_size = 2131166226;
    public static int lb_control_icon_height = 2131166227;
    public static int lb_control_icon_width = 2131166228;
    public static int lb_details_cover_drawable_parallax_movement = 2131166229;
    public static int lb_details_description_body_line_spacing = 2131166230;
    public static int lb_details_description_body_text_size = 2131166231;
    public static int lb_details_description_subtitle_text_size = 2131166232;
    public static int lb_details_description_title_baseline = 2131166233;
    public static int lb_details_description_title_line_spacing = 2131166234;
    public static int lb_details_description_title_padding_adjust_bottom = 2131166235;
    public static int lb_details_description_title_padding_adjust_top = 2131166236;
    public static int lb_details_description_title_resized_text_size = 2131166237;
    public static int lb_details_description_title_text_size = 2131166238;
    public static int lb_details_description_under_subtitle_baseline_margin = 2131166239;
    public static int lb_details_description_under_title_baseline_margin = 2131166240;
    public static int lb_details_overview_action_items_spacing = 2131166241;
    /**
     * The action select duration sits at 2131166242, between the action spacing at 2131166241 and
     * the fade size at 2131166243; being an int id like its neighbours, nothing in its type sets
     * it apart from them.
     */
    public static int lb_details_overview_action_select_duration = 2131166242;
    public static int lb_details_overview_actions_fade_size = 2131166243;
    public static int lb_details_overview_actions_height = 2131166244;
    public static int lb_details_overview_actions_padding_end = 2131166245;
    public static int lb_details_overview_actions_padding_start = 2131166246;
    public static int lb_details_overview_description_margin_bottom = 2131166247;
    public static int lb_details_overview_description_margin_end = 2131166248;
    public static int lb_details_overview_description_margin_start = 2131166249;
    public static int lb_details_overview_description_margin_top = 2131166250;
    public static int lb_details_overview_height_large = 2131166251;
    public static int lb_details_overview_height_small = 2131166252;
    public static int lb_details_overview_image_margin_horizontal = 2131166253;
    public static int lb_details_overview_image_margin_vertical = 2131166254;
    public static int lb_details_overview_margin_bottom = 2131166255;
    public static int lb_details_overview_margin_end = 2131166256;
    public static int lb_details_overview_margin_start = 2131166257;
    public static int lb_details_overview_z = 2131166258;
    public static int lb_details_rows_align_top = 2131166259;
    public static int lb_details_v2_actions_height = 2131166260;
    public static int lb_details_v2_align_pos_for_actions = 2131166261;
    public static int lb_details_v2_align_pos_for_description = 2131166262;
    public static int lb_details_v2_blank_height = 2131166263;
    public static int lb_details_v2_card_height = 2131166264;
    public static int lb_details_v2_description_margin_end = 2131166265;
    public static int lb_details_v2_description_margin_start = 2131166266;
    public static int lb_details_v2_description_margin_top = 2131166267;
    public static int lb_details_v2_left = 2131166268;
    public static int lb_details_v2_logo_margin_start = 2131166269;
    public static int lb_details_v2_logo_max_height = 2131166270;
    public static int lb_details_v2_logo_max_width = 2131166271;
    public static int lb_error_image_max_height = 2131166272;
    public static int lb_error_message_max_width = 2131166273;
    public static int lb_error_message_text_size = 2131166274;
    public static int lb_error_under_image_baseline_margin = 2131166275;
    public static int lb_error_under_message_baseline_margin = 2131166276;
    public static int lb_guidedactions_elevation = 2131166277;
    public static int lb_guidedactions_item_bottom_padding = 2131166278;
    public static int lb_guidedactions_item_checkmark_diameter = 2131166279;
    public static int lb_guidedactions_item_delimiter_padding = 2131166280;
    public static int lb_guidedactions_item_description_font_size = 2131166281;

    /**
     * Values continue without a gap across the blank line, from 2131166281 on the description font
     * size to 2131166282 here, so the blank line separates names only, not numeric ranges.
     */
    public static int lb_guidedactions_item_disabled_chevron_alpha = 2131166282;
    public static int lb_guidedactions_item_disabled_description_text_alpha = 2131166283;
    public static int lb_guidedactions_item_disabled_text_alpha = 2131166284;
    public static int lb_guidedactions_item_enabled_chevron_alpha = 2131166285;
    public static int lb_guidedactions_item_end_padding = 2131166286;
    /**
     * Icon width holds 2131166288 and icon height 2131166287, a pair listed in reverse of value
     * order; the two ids are adjacent integers, so swapping them by mistake still compiles and
     * resolves, only to the other measure.
     */
    public static int lb_guidedactions_item_icon_width = 2131166288;
    public static int lb_guidedactions_item_icon_height = 2131166287;
    public static int lb_guidedactions_item_space_between_title_and_description = 2131166289;
    public static int lb_guidedactions_item_start_padding = 2131166290;
    public static int lb_guidedactions_item_text_width = 2131166291;
    public static int lb_guidedactions_item_text_width_no_icon = 2131166292;
    public static int lb_guidedactions_item_title_font_size = 2131166293;
    public static int lb_guidedactions_item_top_padding = 2131166294;
    public static int lb_guidedactions_item_unselected_description_text_alpha = 2131166295;
    public static int lb_guidedactions_item_unselected_text_alpha = 2131166296;
    public static int lb_guidedactions_list_padding_end = 2131166297;
    public static int lb_guidedactions_list_padding_start = 2131166298;
    public static int lb_guidedactions_list_vertical_spacing = 2131166299;
    public static int lb_guidedactions_section_shadow_width = 2131166300;
    public static int lb_guidedactions_sublist_bottom_margin = 2131166301;
    /**
     * Sublist padding top and bottom are likewise reversed relative to their values, 2131166303
     * and 2131166302.
     */
    public static int lb_guidedactions_sublist_padding_top = 2131166303;
    public static int lb_guidedactions_sublist_padding_bottom = 2131166302;
    public static int lb_guidedactions_vertical_padding = 2131166304;
    public static int lb_guidedactions_width_weight = 2131166305;
    public static int lb_guidedactions_width_weight_two_panels = 2131166306;
    public static int lb_guidedbuttonactions_width_weight = 2131166307;

    /**
     * Values carry on from 2131166307 to 2131166308 across the blank line, then rise by one per
     * field up to the lb_ maximum, 2131166409, on the vertical grid padding.
     */
    public static int lb_guidedstep_height_weight = 2131166308;
    public static int lb_guidedstep_height_weight_translucent = 2131166309;
    public static int lb_guidedstep_keyline = 2131166310;
    public static int lb_guidedstep_slide_ime_distance = 2131166311;
    public static int lb_list_row_height = 2131166312;
    public static int lb_material_shadow_details_z = 2131166313;
    public static int lb_material_shadow_focused_z = 2131166314;
    public static int lb_material_shadow_normal_z = 2131166315;
    /**
     * Onboarding ids run 2131166316 to 2131166324, nine fields in list order, between the material
     * shadow z ids and the page indicator ids.
     */
    public static int lb_onboarding_content_margin_bottom = 2131166316;
    public static int lb_onboarding_content_margin_top = 2131166317;
    public static int lb_onboarding_content_width = 2131166318;
    public static int lb_onboarding_header_height = 2131166319;
    public static int lb_onboarding_header_margin_top = 2131166320;
    public static int lb_onboarding_navigation_height = 2131166321;
    public static int lb_onboarding_start_button_height = 2131166322;
    public static int lb_onboarding_start_button_margin_bottom = 2131166323;
    public static int lb_onboarding_start_button_translation_offset = 2131166324;
    /**
     * The six page indicator ids take 2131166325 to 2131166330, rising by one per field.
     */
    public static int lb_page_indicator_arrow_gap = 2131166325;
    public static int lb_page_indicator_arrow_radius = 2131166326;
    public static int lb_page_indicator_arrow_shadow_offset = 2131166327;
    public static int lb_page_indicator_arrow_shadow_radius = 2131166328;
    public static int lb_page_indicator_dot_gap = 2131166329;
    public static int lb_page_indicator_dot_radius = 2131166330;
    /**
     * Playback fields fill 2131166331 to 2131166380 in list order, fifty ids; the value after the
     * last of them, 2131166381, already belongs to the rounded rect corner radius rather than to a
     * playback entry.
     */
    public static int lb_playback_controls_card_height = 2131166331;
    public static int lb_playback_controls_child_margin_bigger = 2131166332;
    public static int lb_playback_controls_child_margin_biggest = 2131166333;
    public static int lb_playback_controls_child_margin_default = 2131166334;
    public static int lb_playback_controls_margin_bottom = 2131166335;
    public static int lb_playback_controls_margin_end = 2131166336;
    public static int lb_playback_controls_margin_start = 2131166337;
    public static int lb_playback_controls_padding_bottom = 2131166338;
    public static int lb_playback_controls_time_text_size = 2131166339;
    public static int lb_playback_controls_z = 2131166340;
    public static int lb_playback_current_time_margin_start = 2131166341;
    public static int lb_playback_description_margin_end = 2131166342;
    public static int lb_playback_description_margin_start = 2131166343;
    public static int lb_playback_description_margin_top = 2131166344;
    public static int lb_playback_major_fade_translate_y = 2131166345;
    public static int lb_playback_media_item_radio_icon_size = 2131166346;
    public static int lb_playback_media_radio_width_with_padding = 2131166347;
    public static int lb_playback_media_row_details_selector_width = 2131166348;
    public static int lb_playback_media_row_horizontal_padding = 2131166349;
    public static int lb_playback_media_row_radio_selector_width = 2131166350;
    public static int lb_playback_media_row_selector_round_rect_radius = 2131166351;
    public static int lb_playback_media_row_separator_height = 2131166352;
    public static int lb_playback_minor_fade_translate_y = 2131166353;
    public static int lb_playback_now_playing_bar_height = 2131166354;
    public static int lb_playback_now_playing_bar_left_margin = 2131166355;
    public static int lb_playback_now_playing_bar_margin = 2131166356;
    public static int lb_playback_now_playing_bar_top_margin = 2131166357;
    public static int lb_playback_now_playing_bar_width = 2131166358;
    public static int lb_playback_now_playing_view_size = 2131166359;
    public static int lb_playback_other_rows_center_to_bottom = 2131166360;
    public static int lb_playback_play_icon_size = 2131166361;
    public static int lb_playback_time_padding_top = 2131166362;
    public static int lb_playback_total_time_margin_end = 2131166363;
    public static int lb_playback_transport_control_info_margin_bottom = 2131166364;
    public static int lb_playback_transport_control_row_padding_bottom = 2131166365;
    public static int lb_playback_transport_controlbar_margin_start = 2131166366;
    public static int lb_playback_transport_hero_thumbs_height = 2131166367;
    public static int lb_playback_transport_hero_thumbs_width = 2131166368;
    public static int lb_playback_transport_image_height = 2131166369;
    public static int lb_playback_transport_image_margin_end = 2131166370;
    public static int lb_playback_transport_progressbar_active_bar_height = 2131166371;
    public static int lb_playback_transport_progressbar_active_radius = 2131166372;
    public static int lb_playback_transport_progressbar_bar_height = 2131166373;
    public static int lb_playback_transport_progressbar_height = 2131166374;
    public static int lb_playback_transport_thumbs_bottom_margin = 2131166375;
    public static int lb_playback_transport_thumbs_height = 2131166376;
    public static int lb_playback_transport_thumbs_margin = 2131166377;
    public static int lb_playback_transport_thumbs_width = 2131166378;
    public static int lb_playback_transport_time_margin = 2131166379;
    public static int lb_playback_transport_time_margin_top = 2131166380;
    public static int lb_rounded_rect_corner_radius = 2131166381;
    /**
     * Search bar ids run 2131166382 to 2131166399 in list order, followed by the two search browse
     * ids at 2131166400 and 2131166401.
     */
    public static int lb_search_bar_edit_text_margin_start = 2131166382;
    public static int lb_search_bar_height = 2131166383;
    public static int lb_search_bar_hint_margin_start = 2131166384;
    public static int lb_search_bar_icon_height = 2131166385;
    public static int lb_search_bar_icon_margin_start = 2131166386;
    public static int lb_search_bar_icon_width = 2131166387;
    public static int lb_search_bar_inner_margin_bottom = 2131166388;
    public static int lb_search_bar_inner_margin_top = 2131166389;
    public static int lb_search_bar_items_height = 2131166390;
    public static int lb_search_bar_items_layout_margin_top = 2131166391;
    public static int lb_search_bar_items_margin_start = 2131166392;
    public static int lb_search_bar_items_width = 2131166393;
    public static int lb_search_bar_padding_start = 2131166394;
    public static int lb_search_bar_padding_top = 2131166395;
    public static int lb_search_bar_speech_orb_margin_start = 2131166396;
    public static int lb_search_bar_speech_orb_size = 2131166397;
    public static int lb_search_bar_text_size = 2131166398;
    public static int lb_search_bar_unfocused_text_size = 2131166399;
    public static int lb_search_browse_row_padding_start = 2131166400;
    public static int lb_search_browse_rows_align_top = 2131166401;
    /**
     * Search orb ids take 2131166402 to 2131166408, one per field, just before the final lb_
     * value.
     */
    public static int lb_search_orb_focused_z = 2131166402;
    public static int lb_search_orb_margin_bottom = 2131166403;
    public static int lb_search_orb_margin_end = 2131166404;
    public static int lb_search_orb_margin_start = 2131166405;
    public static int lb_search_orb_margin_top = 2131166406;
    public static int lb_search_orb_size = 2131166407;
    public static int lb_search_orb_unfocused_z = 2131166408;
    public static int lb_vertical_grid_padding_bottom = 2131166409;
    /**
     * The notification and picker ids form one run from 2131167052 to 2131167070, rising by one
     * per field and well above the lb_ range.
     */
    public static int notification_action_icon_size = 2131167052;
    public static int notification_action_text_size = 2131167053;
    public static int notification_big_circle_margin = 2131167054;
    public static int notification_content_margin_start = 2131167055;
    public static int notification_large_icon_height = 2131167056;
    public static int notification_large_icon_width = 2131167057;
    public static int notification_main_column_padding_top = 2131167058;
    public static int notification_media_narrow_margin = 2131167059;
    public static int notification_right_icon_size = 2131167060;
    public static int notification_right_side_padding_top = 2131167061;
    public static int notification_small_icon_background_padding = 2131167062;
    public static int notification_small_icon_size_as_large = 2131167063;
    public static int notification_subtext_size = 2131167064;
    public static int notification_top_pad = 2131167065;
    public static int notification_top_pad_large_text = 2131167066;
    /**
     * The four picker ids continue the notification run without a gap, 2131167067 to 2131167070.
     */
    public static int picker_column_horizontal_padding = 2131167067;
    public static int picker_item_height = 2131167068;
    public static int picker_item_spacing = 2131167069;
    public static int picker_separator_horizontal_padding = 2131167070;
    /**
     * The compat ids run 2131166066 to 2131166072, the lowest values in this class yet listed
     * last, another place where list order and value order differ.
     */
    public static int compat_button_inset_horizontal_material = 2131166066;
    public static int compat_button_inset_vertical_material = 2131166067;
    public static int compat_button_padding_horizontal_material = 2131166068;
    public static int compat_button_padding_vertical_material = 2131166069;
    public static int compat_control_corner_material = 2131166070;
    public static int compat_notification_large_icon_max_height = 2131166071;
    public static int compat_notification_large_icon_max_width = 2131166072;
}
