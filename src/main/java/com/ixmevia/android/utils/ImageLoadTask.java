/*
 * Loads one image off the main thread for ImageLoader. It sizes the target view, decodes the uri
 * at that size, caches the bitmap, and sends the cached copy to the loader's UI handler. It then
 * frees one slot of the loader's task semaphore.
 */
package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {
    final ImageView imageView;
    final String uri;
    final ImageLoader loader;

    ImageLoadTask(ImageLoader loader,ImageView imageView, String uri) {
        this.loader = loader;
        this.imageView = imageView;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The decode size comes from the view's measured or configured size, as computed by
        // ImageLoader.getImageSize.
        ImageSize imageSize = loader.getImageSize(imageView);
        int w = imageSize.width;
        int h = imageSize.height;
        Bitmap newBitmap = loader.decodeBitmap(uri, w, h);
        loader.addBitmapToCache(uri, newBitmap);
        ImageLoadResult imageLoadResult = new ImageLoadResult(loader);
        imageLoadResult.bitmap = loader.getBitmapFromCache(uri);
        imageLoadResult.imageView = imageView;
        imageLoadResult.uri = uri;
        Message message = Message.obtain();
        message.obj = imageLoadResult;
        // ImageLoadHandler checks the view's tag against this uri before setting the bitmap.
        loader.uiHandler.sendMessage(message);
        // free a slot for the next queued load
        loader.taskSemaphore.release();
    }
}
