package com.ixmevia.android.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the given context's display density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 15
        // dp at density 1.5 is 22.5, which becomes 23 px.
        return (int) (dp * scale + 0.5f);
    }
}
