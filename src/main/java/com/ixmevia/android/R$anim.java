/*
 * Holds one int constant per animation resource, each a resource identifier of the kind Android
 * calls such as AnimationUtils.loadAnimation accept. The class has no methods and no state beyond
 * these fixed values.
 */
package com.ixmevia.android;

public final class R$anim
{
    /**
     * Starts a run of 32 values in which each field is one greater than the one before, from
     * 2130968576 here to 2130968607 at zoom_ainimation, so numeric order matches the alphabetical
     * field order.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;
    public static final int animdown_out = 2130968586;
    public static final int animnext_in = 2130968587;
    public static final int animnext_out = 2130968588;
    public static final int animprv_in = 2130968589;
    public static final int animprv_out = 2130968590;
    public static final int animtop_in = 2130968591;
    public static final int animup_in = 2130968592;
    public static final int loading_anim = 2130968593;
    public static final int push_bottom_in = 2130968594;
    public static final int push_bottom_in2 = 2130968595;
    public static final int push_bottom_out = 2130968596;
    public static final int push_top_in = 2130968597;
    public static final int push_top_in_fast = 2130968598;
    public static final int push_top_in_slow = 2130968599;
    public static final int push_top_out = 2130968600;
    public static final int refreshing_anim = 2130968601;
    public static final int shake_anim = 2130968602;
    public static final int slide_in = 2130968603;
    public static final int slide_out = 2130968604;
    public static final int splash_anim = 2130968605;
    public static final int spread_anim = 2130968606;
    public static final int zoom_ainimation = 2130968607;

    /**
     * The public no-argument constructor builds an instance with no fields of its own, since all
     * data here is static.
     */
    public R$anim() {}
}
