/*
 * Universal Image Loader callback that passes the bitmap to the list view as its header image once
 * an image has loaded; failures and cancellations keep the base class's empty handling.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class OthersImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final OthersActivity activity;

    OthersImageLoadListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.listView.setHeaderImage(loadedImage);
    }
}
