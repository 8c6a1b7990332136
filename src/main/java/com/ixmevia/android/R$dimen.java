/*
 * Lists 72 dimension-resource identifiers, the int keys that Resources.getDimension,
 * getDimensionPixelSize and getDimensionPixelOffset accept to return a size converted for the
 * current display. Values span 2131099648 to 2131099719. The class has no methods, so every use is
 * a direct read of a constant.
 */
package com.ixmevia.android;

public final class R$dimen
{
    /**
     * Is 2131099660 while the next field down is 2131099649, because field order is alphabetical
     * and does not follow the numbers.
     */
    public static final int abc_action_bar_content_inset_material = 2131099660;
    public static final int abc_action_bar_default_height_material = 2131099649;
    public static final int abc_action_bar_default_padding_material = 2131099650;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099665;
    public static final int abc_action_bar_navigation_padding_start_material = 2131099661;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099662;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099666;
    public static final int abc_action_bar_progress_bar_size = 2131099651;
    public static final int abc_action_bar_stacked_max_height = 2131099667;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099668;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099669;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099670;
    public static final int abc_action_button_min_height_material = 2131099671;
    public static final int abc_action_button_min_width_material = 2131099672;
    public static final int abc_action_button_min_width_overflow_material = 2131099673;
    /**
     * Holds the lowest value in this class, 2131099648.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131099648;
    public static final int abc_button_inset_horizontal_material = 2131099674;
    public static final int abc_button_inset_vertical_material = 2131099675;
    public static final int abc_button_padding_horizontal_material = 2131099676;
    public static final int abc_button_padding_vertical_material = 2131099677;
    /**
     * abc_config_prefDialogWidth (2131099654) and abc_search_view_text_min_width (2131099655) sit
     * just below the dialog_fixed fields, which start at 2131099656.
     */
    public static final int abc_config_prefDialogWidth = 2131099654;
    public static final int abc_control_corner_material = 2131099678;
    public static final int abc_control_inset_material = 2131099679;
    public static final int abc_control_padding_material = 2131099680;
    public static final int abc_dialog_list_padding_vertical_material = 2131099681;
    public static final int abc_dialog_min_width_major = 2131099682;
    public static final int abc_dialog_min_width_minor = 2131099683;
    public static final int abc_dialog_padding_material = 2131099684;
    public static final int abc_dialog_padding_top_material = 2131099685;
    public static final int abc_disabled_alpha_material_dark = 2131099686;
    public static final int abc_disabled_alpha_material_light = 2131099687;
    public static final int abc_dropdownitem_icon_width = 2131099688;
    public static final int abc_dropdownitem_text_padding_left = 2131099689;
    public static final int abc_dropdownitem_text_padding_right = 2131099690;
    public static final int abc_edit_text_inset_bottom_material = 2131099691;
    public static final int abc_edit_text_inset_horizontal_material = 2131099692;
    public static final int abc_edit_text_inset_top_material = 2131099693;
    public static final int abc_floating_window_z = 2131099694;
    public static final int abc_list_item_padding_horizontal_material = 2131099695;
    public static final int abc_panel_menu_list_width = 2131099696;
    public static final int abc_search_view_preferred_width = 2131099697;
    public static final int abc_search_view_text_min_width = 2131099655;
    public static final int abc_switch_padding = 2131099664;
    /**
     * The abc_text_size_*_material sizes run from 2131099698 to 2131099712, one apart, except the
     * two _toolbar variants, which take 2131099652 and 2131099653.
     */
    public static final int abc_text_size_body_1_material = 2131099698;
    public static final int abc_text_size_body_2_material = 2131099699;
    public static final int abc_text_size_button_material = 2131099700;
    public static final int abc_text_size_caption_material = 2131099701;
    public static final int abc_text_size_display_1_material = 2131099702;
    public static final int abc_text_size_display_2_material = 2131099703;
    public static final int abc_text_size_display_3_material = 2131099704;
    public static final int abc_text_size_display_4_material = 2131099705;
    public static final int abc_text_size_headline_material = 2131099706;
    public static final int abc_text_size_large_material = 2131099707;
    public static final int abc_text_size_medium_material = 2131099708;
    public static final int abc_text_size_menu_material = 2131099709;
    public static final int abc_text_size_small_material = 2131099710;
    public static final int abc_text_size_subhead_material = 2131099711;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099652;
    public static final int abc_text_size_title_material = 2131099712;
    public static final int abc_text_size_title_material_toolbar = 2131099653;
    /**
     * activity_horizontal_margin (2131099663) and activity_vertical_margin (2131099713) are far
     * apart numerically although their names pair them.
     */
    public static final int activity_horizontal_margin = 2131099663;
    public static final int activity_vertical_margin = 2131099713;
    /**
     * The four dialog_fixed fields occupy 2131099656 to 2131099659 in the order height_major,
     * height_minor, width_major, width_minor.
     */
    public static final int dialog_fixed_height_major = 2131099656;
    public static final int dialog_fixed_height_minor = 2131099657;
    public static final int dialog_fixed_width_major = 2131099658;
    public static final int dialog_fixed_width_minor = 2131099659;
    public static final int disabled_alpha_material_dark = 2131099714;
    public static final int disabled_alpha_material_light = 2131099715;
    /**
     * photo_crop_stroke_width, photo_crop_width and photo_preview_size are consecutive, from
     * 2131099716 to 2131099718.
     */
    public static final int photo_crop_stroke_width = 2131099716;
    public static final int photo_crop_width = 2131099717;
    public static final int photo_preview_size = 2131099718;
    /**
     * Holds the highest value, 2131099719. As a Java constant variable, each field's number is
     * fixed into any class compiled against it, so a changed value here reaches such callers only
     * when they are rebuilt.
     */
    public static final int size_default_height = 2131099719;

    /**
     * The constructor is empty and the class is final, so it cannot be subclassed and an instance
     * adds nothing to the static values.
     */
    public R$dimen() {}
}
