package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Sets the loaded image as the list header when the load completes.
 */
class FansImageLoadListener extends com.e.a.b.f.c
{

    final FansMyselfActivity activity;

    FansImageLoadListener(FansMyselfActivity fansmyselfactivity)
    {
        
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void a(String s, View view, Bitmap bitmap)
    {
    	activity.listView.setHeaderImage(bitmap);
    }
}
