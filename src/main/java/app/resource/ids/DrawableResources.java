/*
 * Maps drawable names to int identifiers held as static final fields, with no state or methods of
 * its own. Values increase strictly from each entry to the next, from 0x7f080036 up to 0x7f080682.
 * Most fields are compile-time constants set inline. Four are blank finals that get their values
 * in the static block at the end, which changes how callers read them.
 */
package app.resource.ids;

/**
 * Abstract and with no declared constructor, so it cannot be created with new. Every member is
 * static and is read through the class name.
 */
public abstract class DrawableResources {

    /**
     * A compile-time constant: javac copies 0x7f080036 into each class that reads it. Changing the
     * value here leaves already-compiled readers with the old number until they are rebuilt, and
     * reading it does not initialize this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080036;

    public static final int abc_action_bar_item_background_material = 0x7f080037;

    public static final int abc_btn_borderless_material = 0x7f080038;

    public static final int abc_btn_check_material = 0x7f080039;

    public static final int abc_btn_check_material_anim = 0x7f08003a;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08003b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08003c;

    public static final int abc_btn_colored_material = 0x7f08003d;

    public static final int abc_btn_default_mtrl_shape = 0x7f08003e;

    public static final int abc_btn_radio_material = 0x7f08003f;

    public static final int abc_btn_radio_material_anim = 0x7f080040;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080041;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080042;

    /**
     * The names ending 00001 and 00012 still sit one apart in value (0x7f080043 and 0x7f080044),
     * so no value can be worked out from the digits in a name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080043;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080044;

    public static final int abc_cab_background_internal_bg = 0x7f080045;

    public static final int abc_cab_background_top_material = 0x7f080046;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080047;

    public static final int abc_control_background_material = 0x7f080048;

    public static final int abc_dialog_material_background = 0x7f080049;

    public static final int abc_edit_text_material = 0x7f08004a;

    public static final int abc_ic_ab_back_material = 0x7f08004b;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08004c;

    public static final int abc_ic_clear_material = 0x7f08004d;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004e;

    public static final int abc_ic_go_search_api_material = 0x7f08004f;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080050;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080051;

    public static final int abc_ic_menu_overflow_material = 0x7f080052;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080053;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080054;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080055;

    public static final int abc_ic_search_api_material = 0x7f080056;

    public static final int abc_ic_voice_search_api_material = 0x7f080057;

    /**
     * Values stay one apart through the whole abc_ group, from 0x7f080036 to 0x7f080084. Within
     * that run, an entry's value is the first value plus its position: here 0x7f080036 + 34 =
     * 0x7f080058.
     */
    public static final int abc_item_background_holo_dark = 0x7f080058;

    public static final int abc_item_background_holo_light = 0x7f080059;

    public static final int abc_list_divider_material = 0x7f08005a;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08005b;

    public static final int abc_list_focused_holo = 0x7f08005c;

    public static final int abc_list_longpressed_holo = 0x7f08005d;

    public static final int abc_list_pressed_holo_dark = 0x7f08005e;

    public static final int abc_list_pressed_holo_light = 0x7f08005f;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080060;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080061;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080062;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080063;

    public static final int abc_list_selector_holo_dark = 0x7f080064;

    public static final int abc_list_selector_holo_light = 0x7f080065;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080066;

    public static final int abc_popup_background_mtrl_mult = 0x7f080067;

    public static final int abc_ratingbar_indicator_material = 0x7f080068;

    public static final int abc_ratingbar_material = 0x7f080069;

    public static final int abc_ratingbar_small_material = 0x7f08006a;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08006b;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006c;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006d;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006e;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006f;

    public static final int abc_seekbar_thumb_material = 0x7f080070;

    public static final int abc_seekbar_tick_mark_material = 0x7f080071;

    public static final int abc_seekbar_track_material = 0x7f080072;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080073;

    public static final int abc_spinner_textfield_background_material = 0x7f080074;

    public static final int abc_star_black_48dp = 0x7f080075;

    public static final int abc_star_half_black_48dp = 0x7f080076;

    public static final int abc_switch_thumb_material = 0x7f080077;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080078;

    public static final int abc_tab_indicator_material = 0x7f080079;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007a;

    public static final int abc_text_cursor_material = 0x7f08007b;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08007c;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f08007d;

    public static final int abc_text_select_handle_right_mtrl = 0x7f08007e;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007f;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080080;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080081;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080082;

    public static final int abc_textfield_search_material = 0x7f080083;

    public static final int abc_vector_test = 0x7f080084;

    /**
     * First break in the run: abc_vector_test is 0x7f080084 and this is 0x7f0800bc, 56 higher. The
     * position rule above holds only inside the abc_ block, not across the class.
     */
    public static final int avd_hide_password = 0x7f0800bc;

    public static final int avd_show_password = 0x7f0800bd;

    /**
     * Values jump by 388 here, from 0x7f0800bd to 0x7f080241, and still keep the strictly
     * increasing order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080241;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080242;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080243;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080244;

    /**
     * A gap of five after 0x7f080244, then the four btn_radio_ fields run one apart up to
     * 0x7f08024c.
     */
    public static final int btn_radio_off_mtrl = 0x7f080249;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08024a;

    public static final int btn_radio_on_mtrl = 0x7f08024b;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08024c;

    public static final int design_fab_background = 0x7f080296;

    public static final int design_ic_visibility = 0x7f080297;

    public static final int design_ic_visibility_off = 0x7f080298;

    public static final int design_password_eye = 0x7f080299;

    public static final int design_snackbar_background = 0x7f08029a;

    /**
     * The six ic_call_ fields take consecutive values from 0x7f080388 to 0x7f08038d. The next
     * field, ic_clock_black_24dp, jumps to 0x7f080398.
     */
    public static final int ic_call_answer = 0x7f080388;

    public static final int ic_call_answer_low = 0x7f080389;

    public static final int ic_call_answer_video = 0x7f08038a;

    public static final int ic_call_answer_video_low = 0x7f08038b;

    public static final int ic_call_decline = 0x7f08038c;

    public static final int ic_call_decline_low = 0x7f08038d;

    public static final int ic_clock_black_24dp = 0x7f080398;

    public static final int ic_keyboard_black_24dp = 0x7f0803d6;

    /**
     * The ic_mtrl_ fields run from 0x7f0803df to 0x7f0803e2, nine above ic_keyboard_black_24dp.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0803df;

    public static final int ic_mtrl_chip_checked_black = 0x7f0803e0;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0803e1;

    public static final int ic_mtrl_chip_close_circle = 0x7f0803e2;

    /**
     * The material_ fields run one apart for ten entries, 0x7f0804a4 through 0x7f0804ad.
     */
    public static final int material_cursor_drawable = 0x7f0804a4;

    public static final int material_ic_calendar_black_24dp = 0x7f0804a5;

    public static final int material_ic_clear_black_24dp = 0x7f0804a6;

    public static final int material_ic_edit_black_24dp = 0x7f0804a7;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0804a8;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0804a9;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0804aa;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0804ab;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0804ac;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0804ad;

    /**
     * The mtrl_ block restarts at 0x7f080568, well above the 0x7f0804ad that ends the material_
     * block.
     */
    public static final int mtrl_dialog_background = 0x7f080568;

    public static final int mtrl_dropdown_arrow = 0x7f080569;

    public static final int mtrl_ic_arrow_drop_down = 0x7f08056a;

    public static final int mtrl_ic_arrow_drop_up = 0x7f08056b;

    public static final int mtrl_ic_cancel = 0x7f08056c;

    /**
     * Skips from mtrl_ic_cancel at 0x7f08056c to 0x7f080570, then 0x7f080572 and 0x7f080573, so
     * neighbours in this block are not always one apart.
     */
    public static final int mtrl_ic_error = 0x7f080570;

    public static final int mtrl_navigation_bar_item_background = 0x7f080572;

    public static final int mtrl_popupmenu_background = 0x7f080573;

    public static final int mtrl_tabs_default_indicator = 0x7f080581;

    /**
     * navigation_empty_icon at 0x7f080583 comes just before the notification_ run, which starts
     * one higher at 0x7f080584.
     */
    public static final int navigation_empty_icon = 0x7f080583;

    public static final int notification_action_background = 0x7f080584;

    public static final int notification_bg = 0x7f080585;

    public static final int notification_bg_low = 0x7f080586;

    public static final int notification_bg_low_normal = 0x7f080587;

    public static final int notification_bg_low_pressed = 0x7f080588;

    public static final int notification_bg_normal = 0x7f080589;

    public static final int notification_bg_normal_pressed = 0x7f08058a;

    public static final int notification_icon_background = 0x7f08058b;

    public static final int notification_oversize_large_icon_bg = 0x7f08058c;

    /**
     * 0x7f08058e follows 0x7f08058c, skipping one value inside the notification_ run.
     */
    public static final int notification_template_icon_bg = 0x7f08058e;

    public static final int notification_template_icon_low_bg = 0x7f08058f;

    public static final int notification_tile_bg = 0x7f080590;

    public static final int notify_panel_notification_icon_bg = 0x7f080591;

    public static final int test_level_drawable = 0x7f0805b8;

    /**
     * The two tooltip_frame_ values are consecutive, 0x7f0805bc and 0x7f0805bd, four above
     * test_level_drawable.
     */
    public static final int tooltip_frame_dark = 0x7f0805bc;

    public static final int tooltip_frame_light = 0x7f0805bd;

    /**
     * This is 0x7f08063a and the next field is 0x7f08063c, so the zs_ values start two higher
     * rather than one.
     */
    public static final int zg_toolbar_shadow = 0x7f08063a;

    public static final int zs_create_ticket_fab = 0x7f08063c;

    public static final int zs_help_conversations_icon_dark = 0x7f08063d;

    public static final int zs_help_conversations_icon_light = 0x7f08063e;

    /**
     * Blank final with no initializer: Java requires exactly one assignment before class
     * initialization ends, and the static block below makes it as 0x7f08063f. It is therefore not
     * a constant expression and cannot be a switch case label or an annotation value. Each read
     * goes through the field at run time and initializes the class on first use.
     */
    public static final int zs_help_ic_expand_more;

    /**
     * 0x7f080640 is one above the 0x7f08063f that the static block gives zs_help_ic_expand_more,
     * so the increasing order holds across inline and static-block values alike.
     */
    public static final int zs_help_ic_expand_more_black_24dp = 0x7f080640;

    public static final int zs_help_ic_list_dark = 0x7f080641;

    public static final int zs_help_ic_list_light = 0x7f080642;

    /**
     * Blank final like zs_help_ic_expand_more, set to 0x7f080643 in the static block. It has the
     * same limits on switch labels and on being copied into callers.
     */
    public static final int zs_help_separator;

    /**
     * Set to 0x7f080644 in the static block, so it is not a compile-time constant.
     */
    public static final int zs_ic_thumb_down;

    /**
     * Set to 0x7f080645 in the static block; it is the last of the four blank finals.
     */
    public static final int zs_ic_thumb_up;

    /**
     * Jumps from 0x7f080645 to 0x7f08065a, then six consecutive zs_toolbar_ and zs_vote_ values
     * run up to 0x7f08065f.
     */
    public static final int zs_toolbar_search_icon = 0x7f08065a;

    public static final int zs_toolbar_search_icon_disabled = 0x7f08065b;

    public static final int zs_toolbar_search_selector = 0x7f08065c;

    public static final int zs_vote_button_disabled_shadow = 0x7f08065d;

    public static final int zs_vote_button_enabled_shadow = 0x7f08065e;

    public static final int zs_vote_button_shadow_selector = 0x7f08065f;

    /**
     * The zui_ fields run one apart from 0x7f080661 to 0x7f08067f, thirty-one entries in a row.
     */
    public static final int zui_avatar_bot_default = 0x7f080661;

    public static final int zui_avd_typing_indicator = 0x7f080662;

    public static final int zui_background_agent_cell = 0x7f080663;

    public static final int zui_background_attachments_indicator_counter = 0x7f080664;

    public static final int zui_background_cell_errored = 0x7f080665;

    public static final int zui_background_cell_file = 0x7f080666;

    public static final int zui_background_cell_options_content = 0x7f080667;

    public static final int zui_background_cell_options_footer = 0x7f080668;

    public static final int zui_background_composer_disabled = 0x7f080669;

    public static final int zui_background_composer_inactive = 0x7f08066a;

    public static final int zui_background_composer_pressed = 0x7f08066b;

    public static final int zui_background_composer_selected = 0x7f08066c;

    public static final int zui_background_end_user_cell = 0x7f08066d;

    public static final int zui_background_progressbar = 0x7f08066e;

    public static final int zui_background_response_option = 0x7f08066f;

    public static final int zui_background_response_option_selected = 0x7f080670;

    public static final int zui_background_supplementary_label = 0x7f080671;

    public static final int zui_background_typing_indicator_dot = 0x7f080672;

    public static final int zui_cell_option_background = 0x7f080673;

    public static final int zui_composer = 0x7f080674;

    public static final int zui_ic_article = 0x7f080675;

    public static final int zui_ic_attach_file = 0x7f080676;

    public static final int zui_ic_back = 0x7f080677;

    public static final int zui_ic_default_avatar_16 = 0x7f080678;

    public static final int zui_ic_insert_drive_file = 0x7f080679;

    public static final int zui_ic_send = 0x7f08067a;

    public static final int zui_ic_status_fail = 0x7f08067b;

    public static final int zui_ic_status_pending = 0x7f08067c;

    public static final int zui_ic_status_sent = 0x7f08067d;

    public static final int zui_shadow_toolbar = 0x7f08067e;

    public static final int zui_view_stacked_response_options_divider = 0x7f08067f;

    /**
     * The zuia_ values follow 0x7f08067f with no gap and end at 0x7f080682 on the last field, the
     * largest value in the class.
     */
    public static final int zuia_ic_camera = 0x7f080680;

    public static final int zuia_ic_document = 0x7f080681;

    public static final int zuia_ic_gallery = 0x7f080682;

    static {
        // Runs once during class initialization. Any read of these four fields before
        // initialization finishes, such as through a circular static reference, would see 0.
        // Reading one of the compile-time constants above does not trigger this block.
        zs_help_ic_expand_more = 0x7f08063f;
        zs_help_separator = 0x7f080643;
        zs_ic_thumb_down = 0x7f080644;
        zs_ic_thumb_up = 0x7f080645;
    }
}
