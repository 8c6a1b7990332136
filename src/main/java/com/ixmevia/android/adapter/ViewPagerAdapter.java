/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the view itself, added
 * to and removed from the ViewPager by position, so isViewFromObject is an identity check. A null
 * list gives zero pages.
 */
package com.ixmevia.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> paramArrayList) {
        views = paramArrayList;
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View paramView, int paramInt) {
        ((ViewPager) paramView).addView(views.get(paramInt), 0);
        // Returning the same view that was added makes it the page key compared in
        // isViewFromObject.
        return views.get(paramInt);
    }

    @Override
    public void destroyItem(View paramView, int paramInt, Object paramObject) {
        ((ViewPager) paramView).removeView(this.views.get(paramInt));
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }
}
