/*
 * Maps names to int identifiers for drawable entries in the same way as the animation table: each
 * name is a public constant and no code runs. Names are listed in ascending order, and the values
 * rise strictly from top to bottom, so no two entries share a value. Unlike the animation table,
 * the values here leave gaps between runs, so an entry's value cannot be worked out from its
 * neighbour's. Every field is a compile-time constant, which means callers hold their own copies
 * of the values and only pick up a change when they are recompiled.
 */
package app.ui.res;

/**
 * Abstract and holding only static fields, so it is used through the class name, as in
 * DrawableResources.mtrl_switch_track; since each value is a constant expression, it can also
 * serve as a case label in a switch statement.
 */
public abstract class DrawableResources {
    /**
     * The opening run of seventy-nine abc_ names takes consecutive values, from 2131230774 here to
     * 2131230852 at abc_vector_test, so 2131230774 plus 78 gives the last one.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230774;

    public final static int abc_action_bar_item_background_material = 2131230775;

    public final static int abc_btn_borderless_material = 2131230776;

    public final static int abc_btn_check_material = 2131230777;

    public final static int abc_btn_check_material_anim = 2131230778;

    /**
     * Numeric endings are part of the name, not an offset into the values:
     * abc_btn_check_to_on_mtrl_000 is 2131230779 and abc_btn_check_to_on_mtrl_015 is 2131230780,
     * one apart rather than fifteen.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230779;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131230780;

    public final static int abc_btn_colored_material = 2131230781;

    public final static int abc_btn_default_mtrl_shape = 2131230782;

    public final static int abc_btn_radio_material = 2131230783;

    public final static int abc_btn_radio_material_anim = 2131230784;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230785;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230786;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230787;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230788;

    public final static int abc_cab_background_internal_bg = 2131230789;

    public final static int abc_cab_background_top_material = 2131230790;

    public final static int abc_cab_background_top_mtrl_alpha = 2131230791;

    public final static int abc_control_background_material = 2131230792;

    public final static int abc_dialog_material_background = 2131230793;

    public final static int abc_edit_text_material = 2131230794;

    public final static int abc_ic_ab_back_material = 2131230795;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230796;

    public final static int abc_ic_clear_material = 2131230797;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230798;

    public final static int abc_ic_go_search_api_material = 2131230799;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230800;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230801;

    public final static int abc_ic_menu_overflow_material = 2131230802;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230803;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230804;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131230805;

    public final static int abc_ic_search_api_material = 2131230806;

    public final static int abc_ic_voice_search_api_material = 2131230807;

    /**
     * Each _dark entry in this stretch sits directly before its _light counterpart, one value
     * apart, for example 2131230808 and 2131230809 here.
     */
    public final static int abc_item_background_holo_dark = 2131230808;

    public final static int abc_item_background_holo_light = 2131230809;

    public final static int abc_list_divider_material = 2131230810;

    public final static int abc_list_divider_mtrl_alpha = 2131230811;

    public final static int abc_list_focused_holo = 2131230812;

    public final static int abc_list_longpressed_holo = 2131230813;

    public final static int abc_list_pressed_holo_dark = 2131230814;

    public final static int abc_list_pressed_holo_light = 2131230815;

    public final static int abc_list_selector_background_transition_holo_dark = 2131230816;

    public final static int abc_list_selector_background_transition_holo_light = 2131230817;

    public final static int abc_list_selector_disabled_holo_dark = 2131230818;

    public final static int abc_list_selector_disabled_holo_light = 2131230819;

    public final static int abc_list_selector_holo_dark = 2131230820;

    public final static int abc_list_selector_holo_light = 2131230821;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230822;

    public final static int abc_popup_background_mtrl_mult = 2131230823;

    public final static int abc_ratingbar_indicator_material = 2131230824;

    public final static int abc_ratingbar_material = 2131230825;

    public final static int abc_ratingbar_small_material = 2131230826;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230827;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230828;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230829;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131230830;

    public final static int abc_scrubber_track_mtrl_alpha = 2131230831;

    public final static int abc_seekbar_thumb_material = 2131230832;

    public final static int abc_seekbar_tick_mark_material = 2131230833;

    public final static int abc_seekbar_track_material = 2131230834;

    public final static int abc_spinner_mtrl_am_alpha = 2131230835;

    public final static int abc_spinner_textfield_background_material = 2131230836;

    public final static int abc_star_black_48dp = 2131230837;

    public final static int abc_star_half_black_48dp = 2131230838;

    public final static int abc_switch_thumb_material = 2131230839;

    public final static int abc_switch_track_mtrl_alpha = 2131230840;

    public final static int abc_tab_indicator_material = 2131230841;

    public final static int abc_tab_indicator_mtrl_alpha = 2131230842;

    public final static int abc_text_cursor_material = 2131230843;

    public final static int abc_text_select_handle_left_mtrl = 2131230844;

    public final static int abc_text_select_handle_middle_mtrl = 2131230845;

    public final static int abc_text_select_handle_right_mtrl = 2131230846;

    public final static int abc_textfield_activated_mtrl_alpha = 2131230847;

    public final static int abc_textfield_default_mtrl_alpha = 2131230848;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230849;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131230850;

    public final static int abc_textfield_search_material = 2131230851;

    public final static int abc_vector_test = 2131230852;

    /**
     * The values jump at this point: abc_vector_test is 2131230852 and avd_hide_password is
     * 2131230908, so the 55 numbers between them belong to no constant in this class.
     */
    public final static int avd_hide_password = 2131230908;

    public final static int avd_show_password = 2131230909;

    /**
     * Another jump, from 2131230909 to 2131231297, a gap of 388; the four btn_checkbox_ entries
     * then run from 2131231297 to 2131231300.
     */
    public final static int btn_checkbox_checked_mtrl = 2131231297;

    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231298;

    public final static int btn_checkbox_unchecked_mtrl = 2131231299;

    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231300;

    /**
     * The radio run starts at 2131231305, leaving 2131231301 through 2131231304, four values,
     * unused between the checkbox and radio entries.
     */
    public final static int btn_radio_off_mtrl = 2131231305;

    public final static int btn_radio_off_to_on_mtrl_animation = 2131231306;

    public final static int btn_radio_on_mtrl = 2131231307;

    public final static int btn_radio_on_to_off_mtrl_animation = 2131231308;

    /**
     * The design_ entries resume at 2131231382 and run without gaps through 2131231386 at
     * design_snackbar_background.
     */
    public final static int design_fab_background = 2131231382;

    public final static int design_ic_visibility = 2131231383;

    public final static int design_ic_visibility_off = 2131231384;

    public final static int design_password_eye = 2131231385;

    public final static int design_snackbar_background = 2131231386;

    /**
     * From here the ic_ entries are sparse: this one is 2131231612 and the next is 2131231624, so
     * stepping by one only works inside short runs such as the six ic_call_ entries from
     * 2131231624 to 2131231629.
     */
    public final static int ic_arrow_back_black_24 = 2131231612;

    public final static int ic_call_answer = 2131231624;

    public final static int ic_call_answer_low = 2131231625;

    public final static int ic_call_answer_video = 2131231626;

    public final static int ic_call_answer_video_low = 2131231627;

    public final static int ic_call_decline = 2131231628;

    public final static int ic_call_decline_low = 2131231629;

    /**
     * ic_clear_black_24 at 2131231637 and ic_clock_black_24dp at 2131231640 are three apart, and
     * ic_keyboard_black_24dp jumps on to 2131231702.
     */
    public final static int ic_clear_black_24 = 2131231637;

    public final static int ic_clock_black_24dp = 2131231640;

    public final static int ic_keyboard_black_24dp = 2131231702;

    /**
     * The ic_m3_chip_ values run from 2131231706 to 2131231708, and the ic_mtrl_ values restart at
     * 2131231711, skipping two.
     */
    public final static int ic_m3_chip_check = 2131231706;

    public final static int ic_m3_chip_checked_circle = 2131231707;

    public final static int ic_m3_chip_close = 2131231708;

    public final static int ic_mtrl_checked_circle = 2131231711;

    public final static int ic_mtrl_chip_checked_black = 2131231712;

    public final static int ic_mtrl_chip_checked_circle = 2131231713;

    public final static int ic_mtrl_chip_close_circle = 2131231714;

    /**
     * ic_search_black_24 at 2131231761 and indeterminate_static at 2131231885 lie 124 apart.
     */
    public final static int ic_search_black_24 = 2131231761;

    public final static int indeterminate_static = 2131231885;

    /**
     * The m3_ and material_ entries form one unbroken run of twenty-one names, from 2131231897
     * here to 2131231917 at material_ic_menu_arrow_up_black_24dp, which is 2131231897 plus 20.
     */
    public final static int m3_avd_hide_password = 2131231897;

    public final static int m3_avd_show_password = 2131231898;

    public final static int m3_bottom_sheet_drag_handle = 2131231899;

    public final static int m3_password_eye = 2131231900;

    public final static int m3_popupmenu_background_overlay = 2131231901;

    public final static int m3_radiobutton_ripple = 2131231902;

    public final static int m3_selection_control_ripple = 2131231903;

    public final static int m3_tabs_background = 2131231904;

    public final static int m3_tabs_line_indicator = 2131231905;

    public final static int m3_tabs_rounded_line_indicator = 2131231906;

    public final static int m3_tabs_transparent_background = 2131231907;

    public final static int material_cursor_drawable = 2131231908;

    public final static int material_ic_calendar_black_24dp = 2131231909;

    public final static int material_ic_clear_black_24dp = 2131231910;

    public final static int material_ic_edit_black_24dp = 2131231911;

    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231912;

    public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231913;

    public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231914;

    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231915;

    public final static int material_ic_menu_arrow_down_black_24dp = 2131231916;

    public final static int material_ic_menu_arrow_up_black_24dp = 2131231917;

    /**
     * The mtrl_ entries start at 2131232093, 176 above the previous value, and then run without
     * gaps for thirty-seven names up to 2131232129 at mtrl_tabs_default_indicator.
     */
    public final static int mtrl_bottomsheet_drag_handle = 2131232093;

    public final static int mtrl_checkbox_button = 2131232094;

    /**
     * Names built from two state words are separate entries whose order of words matters:
     * mtrl_checkbox_button_checked_unchecked is 2131232095, while
     * mtrl_checkbox_button_unchecked_checked further down is 2131232103.
     */
    public final static int mtrl_checkbox_button_checked_unchecked = 2131232095;

    public final static int mtrl_checkbox_button_icon = 2131232096;

    public final static int mtrl_checkbox_button_icon_checked_indeterminate = 2131232097;

    public final static int mtrl_checkbox_button_icon_checked_unchecked = 2131232098;

    public final static int mtrl_checkbox_button_icon_indeterminate_checked = 2131232099;

    public final static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232100;

    public final static int mtrl_checkbox_button_icon_unchecked_checked = 2131232101;

    public final static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232102;

    public final static int mtrl_checkbox_button_unchecked_checked = 2131232103;

    public final static int mtrl_dialog_background = 2131232104;

    public final static int mtrl_dropdown_arrow = 2131232105;

    public final static int mtrl_ic_arrow_drop_down = 2131232106;

    public final static int mtrl_ic_arrow_drop_up = 2131232107;

    public final static int mtrl_ic_cancel = 2131232108;

    public final static int mtrl_ic_check_mark = 2131232109;

    public final static int mtrl_ic_checkbox_checked = 2131232110;

    public final static int mtrl_ic_checkbox_unchecked = 2131232111;

    public final static int mtrl_ic_error = 2131232112;

    public final static int mtrl_ic_indeterminate = 2131232113;

    public final static int mtrl_navigation_bar_item_background = 2131232114;

    public final static int mtrl_popupmenu_background = 2131232115;

    public final static int mtrl_popupmenu_background_overlay = 2131232116;

    public final static int mtrl_switch_thumb = 2131232117;

    public final static int mtrl_switch_thumb_checked = 2131232118;

    /**
     * The same holds for the switch thumb: mtrl_switch_thumb_checked_pressed is 2131232119 and
     * mtrl_switch_thumb_pressed_checked is 2131232122, so swapping the words picks a different
     * value.
     */
    public final static int mtrl_switch_thumb_checked_pressed = 2131232119;

    public final static int mtrl_switch_thumb_checked_unchecked = 2131232120;

    public final static int mtrl_switch_thumb_pressed = 2131232121;

    public final static int mtrl_switch_thumb_pressed_checked = 2131232122;

    public final static int mtrl_switch_thumb_pressed_unchecked = 2131232123;

    public final static int mtrl_switch_thumb_unchecked = 2131232124;

    public final static int mtrl_switch_thumb_unchecked_checked = 2131232125;

    public final static int mtrl_switch_thumb_unchecked_pressed = 2131232126;

    public final static int mtrl_switch_track = 2131232127;

    public final static int mtrl_switch_track_decoration = 2131232128;

    public final static int mtrl_tabs_default_indicator = 2131232129;

    /**
     * navigation_empty_icon at 2131232131 skips 2131232130, the number right after
     * mtrl_tabs_default_indicator.
     */
    public final static int navigation_empty_icon = 2131232131;

    public final static int notification_action_background = 2131232132;

    public final static int notification_bg = 2131232133;

    public final static int notification_bg_low = 2131232134;

    public final static int notification_bg_low_normal = 2131232135;

    public final static int notification_bg_low_pressed = 2131232136;

    public final static int notification_bg_normal = 2131232137;

    public final static int notification_bg_normal_pressed = 2131232138;

    public final static int notification_icon_background = 2131232139;

    public final static int notification_oversize_large_icon_bg = 2131232140;

    /**
     * This value skips 2131232141, splitting the notification entries into two runs: 2131232132 to
     * 2131232140 above, and 2131232142 to 2131232145 from here through
     * notify_panel_notification_icon_bg.
     */
    public final static int notification_template_icon_bg = 2131232142;

    public final static int notification_template_icon_low_bg = 2131232143;

    public final static int notification_tile_bg = 2131232144;

    public final static int notify_panel_notification_icon_bg = 2131232145;

    /**
     * test_level_drawable at 2131232184 sits 39 above the previous value, 2131232145.
     */
    public final static int test_level_drawable = 2131232184;

    /**
     * The two tooltip_ entries, 2131232188 and 2131232189, hold the highest values in the class;
     * that is still below Integer.MAX_VALUE, 2147483647, so each fits a signed int without
     * wrapping.
     */
    public final static int tooltip_frame_dark = 2131232188;

    public final static int tooltip_frame_light = 2131232189;
}
