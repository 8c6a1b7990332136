/*
 * Pager adapter for the plaza info tabs. The page count and titles come from tabTitles, and each
 * page is the existing root view of the fragment at that index. That view is added to the
 * container on creation and removed on destruction.
 */
package com.ixmevia.android.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PlazaPagerAdapter extends PagerAdapter {
	
	final PlazaInfoActivity activity;
	
	PlazaPagerAdapter(PlazaInfoActivity  activity){
		
		this.activity=activity;
		
	}

    @Override
    public int getCount() {
        return activity.tabTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so an identity check is the
        // match.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.fragments.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
