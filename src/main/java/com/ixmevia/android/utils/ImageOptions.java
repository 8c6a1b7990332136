package com.ixmevia.android.utils;

import android.graphics.Bitmap;

import com.e.a.b.DisplayImageOptions;
import com.e.a.b.a.ImageScaleType;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .a(2130837783)
                .b(2130837783)
                .c(2130837783)
                .a(true)
                .c(true)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .a();
    }

    public static DisplayImageOptions plainOptions() {
        return new DisplayImageOptions.Builder()
                .a(true)
                .c(true)
                .a();
    }

    public static DisplayImageOptions listOptions() {
        return new DisplayImageOptions.Builder()
                .a(2130837653)
                .b(2130837653)
                .c(2130837653)
                .a(true)
                .c(true)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .a();
    }

    public static DisplayImageOptions iconOptions() {
        return new DisplayImageOptions.Builder()
                .a(2130837581)
                .b(2130837581)
                .c(2130837581).a(true)
                .c(true)
                .a();
    }
}
