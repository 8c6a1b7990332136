package com.ixmevia.android.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(2130837783)
                .showImageForEmptyUri(2130837783)
                .showImageOnFail(2130837783)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions plainOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static DisplayImageOptions listOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(2130837653)
                .showImageForEmptyUri(2130837653)
                .showImageOnFail(2130837653)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions iconOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(2130837581)
                .showImageForEmptyUri(2130837581)
                .showImageOnFail(2130837581).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
