/*
 * Runs on its looper's thread and applies a bitmap loaded by ImageLoadTask, which it receives as
 * an ImageLoadResult in msg.obj.
 */
package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
    final ImageLoader loader;

    ImageLoadHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageLoadResult imageLoadResult = (ImageLoadResult) msg.obj;
        ImageView imageView = imageLoadResult.imageView;
        Bitmap bitmap = imageLoadResult.bitmap;
        String uri = imageLoadResult.uri;
        // The bitmap is applied only if the view's tag still equals the loaded uri, so a view
        // re-tagged for another uri keeps its newer image. The tag must be non-null.
        if (imageView.getTag().toString().equals(uri)) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
