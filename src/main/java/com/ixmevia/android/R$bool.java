/*
 * Holds seven boolean-resource identifiers, 2131230720 through 2131230726, which
 * Resources.getBoolean takes to read the configured value.
 */
package com.ixmevia.android;

public final class R$bool
{
    /**
     * Numbered after abc_action_bar_embed_tabs_pre_jb (2131230720), so numeric order is not the
     * field order.
     */
    public static final int abc_action_bar_embed_tabs = 2131230722;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131230720;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131230723;
    public static final int abc_config_actionMenuItemAllCaps = 2131230724;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230721;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131230725;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230726;

    public R$bool() {}
}
