/*
 * Integer resource identifiers naming the dimensions for the photo crop stroke, the crop width and
 * the preview size.
 */
package com.android.volley;

public final class R$dimen
{
    public static final int photo_crop_stroke_width = 2131099716;
    public static final int photo_crop_width = 2131099717;
    public static final int photo_preview_size = 2131099718;
}
