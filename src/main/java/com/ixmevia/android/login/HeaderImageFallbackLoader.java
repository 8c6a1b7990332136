/*
 * Universal Image Loader listener that hands a successfully loaded bitmap to the owning fragment's
 * refresh-list header. Failed or cancelled loads keep SimpleImageLoadingListener's empty defaults
 * and leave the header unchanged.
 */
package com.ixmevia.android.login;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HeaderImageFallbackLoader extends SimpleImageLoadingListener {

    final MyProfileFragment owner;

    HeaderImageFallbackLoader(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap
            loadedImage) {
        // 设置头像
        owner.refreshList.setHeaderImage(loadedImage);
    }
}
