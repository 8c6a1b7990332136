/*
 * Holder carrying a decoded bitmap, its target view and its uri from ImageLoadTask to
 * ImageLoadHandler.
 */
package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadResult {
    Bitmap bitmap;
    ImageView imageView;
    String uri;
    final ImageLoader loader;

    ImageLoadResult(ImageLoader loader) {
        this.loader = loader;
    }
}
