package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Sets the list header image once the bitmap has loaded.
 */
class OthersImageLoadListener extends com.e.a.b.f.c {

    final OthersActivity activity;

    OthersImageLoadListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        activity.listView.setHeaderImage(loadedImage);
    }
}
