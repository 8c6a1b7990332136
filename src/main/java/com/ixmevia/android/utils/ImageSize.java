/*
 * Target width and height that ImageLoader.getImageSize fills and ImageLoadTask uses to decode.
 */
package com.ixmevia.android.utils;

class ImageSize {
    int width;
    int height;
    final ImageLoader loader;

    ImageSize(ImageLoader loader) {
        this.loader = loader;
    }
}
