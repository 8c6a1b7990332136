/*
 * Maps each color resource name to an int identifier, the key that Android lookups such as
 * Resources.getColor take to fetch the color for the current configuration. The 92 fields are
 * static constants with no methods, so they can serve as switch labels or annotation arguments.
 * All values fall between 2131361792 and 2131361883.
 */
package com.ixmevia.android;

public final class R$color
{
    /**
     * The six capitalized names head the numbering at 2131361792 through 2131361797, and callers
     * must use them with exactly this spelling and case.
     */
    public static final int ImageBackgroundGrayColor = 2131361792;
    public static final int LikedColor = 2131361793;
    public static final int LineGrayColor = 2131361794;
    public static final int TextBlackColor = 2131361795;
    public static final int TextDarkGrayColor = 2131361796;
    public static final int TextGrayColor = 2131361797;
    /**
     * Takes 2131361873, above title_text's 2131361872. This and the other ten names from
     * 2131361873 to 2131361883 sit after every other color, so alphabetic position here does not
     * predict the value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131361873;
    public static final int abc_background_cache_hint_selector_material_light = 2131361874;
    /**
     * Resumes the lower run at 2131361798, directly after TextGrayColor, so the two numbering runs
     * interleave in the field list.
     */
    public static final int abc_input_method_navigation_guard = 2131361798;
    public static final int abc_primary_text_disable_only_material_dark = 2131361875;
    public static final int abc_primary_text_disable_only_material_light = 2131361876;
    public static final int abc_primary_text_material_dark = 2131361877;
    public static final int abc_primary_text_material_light = 2131361878;
    public static final int abc_search_url_text = 2131361879;
    /**
     * abc_search_url_text_normal, _pressed and _selected take 2131361799 to 2131361801, while the
     * bare abc_search_url_text above is 2131361879, so the shared prefix does not keep them
     * numerically adjacent.
     */
    public static final int abc_search_url_text_normal = 2131361799;
    public static final int abc_search_url_text_pressed = 2131361800;
    public static final int abc_search_url_text_selected = 2131361801;
    public static final int abc_secondary_text_material_dark = 2131361880;
    public static final int abc_secondary_text_material_light = 2131361881;
    public static final int accent_material_dark = 2131361802;
    public static final int accent_material_light = 2131361803;
    public static final int alphablack = 2131361804;
    public static final int app_layout_background_gray = 2131361805;
    public static final int app_layout_background_tint_white = 2131361806;
    public static final int background_floating_material_dark = 2131361807;
    public static final int background_floating_material_light = 2131361808;
    public static final int background_material_dark = 2131361809;
    public static final int background_material_light = 2131361810;
    public static final int background_tab_pressed = 2131361811;
    public static final int bg = 2131361812;
    public static final int bg_click = 2131361813;
    /**
     * black (2131361814) and solid_black (2131361861) are separate identifiers, and each is
     * resolved on its own, so code must pass whichever one it means.
     */
    public static final int black = 2131361814;
    public static final int bright_foreground_disabled_material_dark = 2131361815;
    public static final int bright_foreground_disabled_material_light = 2131361816;
    public static final int bright_foreground_inverse_material_dark = 2131361817;
    public static final int bright_foreground_inverse_material_light = 2131361818;
    public static final int bright_foreground_material_dark = 2131361819;
    public static final int bright_foreground_material_light = 2131361820;
    public static final int button_material_dark = 2131361821;
    public static final int button_material_light = 2131361822;
    public static final int defaultBlueColor = 2131361823;
    public static final int dim_foreground_disabled_material_dark = 2131361824;
    public static final int dim_foreground_disabled_material_light = 2131361825;
    public static final int dim_foreground_material_dark = 2131361826;
    public static final int dim_foreground_material_light = 2131361827;
    public static final int highlighted_text_material_dark = 2131361828;
    public static final int highlighted_text_material_light = 2131361829;
    public static final int hint_foreground_material_dark = 2131361830;
    public static final int hint_foreground_material_light = 2131361831;
    public static final int item_divider = 2131361832;
    public static final int item_download_bg = 2131361833;
    public static final int link_text_material_dark = 2131361834;
    public static final int link_text_material_light = 2131361835;
    public static final int login_background = 2131361836;
    public static final int material_blue_grey_800 = 2131361837;
    public static final int material_blue_grey_900 = 2131361838;
    public static final int material_blue_grey_950 = 2131361839;
    public static final int material_deep_teal_200 = 2131361840;
    public static final int material_deep_teal_500 = 2131361841;
    /**
     * menu_bg_normal and menu_bg_press are consecutive, 2131361842 and 2131361843, matching their
     * alphabetical adjacency.
     */
    public static final int menu_bg_normal = 2131361842;
    public static final int menu_bg_press = 2131361843;
    public static final int photo_crop_dim_color = 2131361844;
    public static final int photo_crop_highlight_color = 2131361845;
    public static final int primary_dark_material_dark = 2131361846;
    public static final int primary_dark_material_light = 2131361847;
    public static final int primary_material_dark = 2131361848;
    public static final int primary_material_light = 2131361849;
    public static final int primary_text_default_material_dark = 2131361850;
    public static final int primary_text_default_material_light = 2131361851;
    public static final int primary_text_disabled_material_dark = 2131361852;
    public static final int primary_text_disabled_material_light = 2131361853;
    public static final int ripple_material_dark = 2131361854;
    public static final int ripple_material_light = 2131361855;
    public static final int secondary_text_default_material_dark = 2131361856;
    public static final int secondary_text_default_material_light = 2131361857;
    public static final int secondary_text_disabled_material_dark = 2131361858;
    public static final int secondary_text_disabled_material_light = 2131361859;
    public static final int share_background = 2131361860;
    public static final int solid_black = 2131361861;
    public static final int switch_thumb_disabled_material_dark = 2131361862;
    public static final int switch_thumb_disabled_material_light = 2131361863;
    /**
     * switch_thumb_material_dark and _light, at 2131361882 and 2131361883, are the highest values
     * here, whereas the neighbouring switch_thumb_disabled and switch_thumb_normal pairs sit at
     * 2131361862 to 2131361865.
     */
    public static final int switch_thumb_material_dark = 2131361882;
    public static final int switch_thumb_material_light = 2131361883;
    public static final int switch_thumb_normal_material_dark = 2131361864;
    public static final int switch_thumb_normal_material_light = 2131361865;
    /**
     * tab_background through tab_text_selected run from 2131361866 to 2131361871, one apart, and
     * title_text closes the lower run at 2131361872.
     */
    public static final int tab_background = 2131361866;
    public static final int tab_indicator_selected = 2131361867;
    public static final int tab_text = 2131361868;
    public static final int tab_text_normal = 2131361869;
    public static final int tab_text_press = 2131361870;
    public static final int tab_text_selected = 2131361871;
    public static final int title_text = 2131361872;

    /**
     * Instances carry no state, since every member is static.
     */
    public R$color() {}
}
