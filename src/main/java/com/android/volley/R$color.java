/*
 * Integer resource identifiers naming the colors for photo crop dimming and highlighting, and a
 * solid black.
 */
package com.android.volley;

public final class R$color
{
    public static final int photo_crop_dim_color = 2131361844;
    public static final int photo_crop_highlight_color = 2131361845;
    public static final int solid_black = 2131361861;
}
