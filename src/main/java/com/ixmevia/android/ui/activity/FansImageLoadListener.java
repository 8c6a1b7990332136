/*
 * Receives the finished image from Universal Image Loader and hands the bitmap to the list view's
 * header. The other loading callbacks keep the library's empty defaults.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class FansImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{

    final FansMyselfActivity activity;

    FansImageLoadListener(FansMyselfActivity fansmyselfactivity)
    {
        
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
    	activity.listView.setHeaderImage(bitmap);
    }
}
