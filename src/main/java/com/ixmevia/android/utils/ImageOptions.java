/*
 * Ready-made Universal Image Loader display settings for the app's image types; each call builds a
 * new DisplayImageOptions. All four cache in memory and on disk. They differ in placeholder
 * drawable and in whether they set a scale type and bitmap format.
 */
package com.ixmevia.android.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixmevia.android.R;

public class ImageOptions {

    /**
     * default_image is shown while loading, for an empty uri and on failure. IN_SAMPLE_INT decodes
     * at a power-of-two subsample, and RGB_565 stores 2 bytes per pixel instead of 4.
     */
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * No placeholders; scale type and bitmap format are the library defaults.
     */
    public static DisplayImageOptions plainOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Same decoding settings as defaultOptions, with default_avatar as the placeholder.
     */
    public static DisplayImageOptions listOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * default_background as the placeholder, with the library's default scale type and bitmap
     * format.
     */
    public static DisplayImageOptions iconOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_background)
                .showImageForEmptyUri(R.drawable.default_background)
                .showImageOnFail(R.drawable.default_background).cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
