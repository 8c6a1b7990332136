/*
 * Feeds the contact-list ViewPager from two lists on the activity that share the same index.
 * tabTitles gives the page count and the titles, and tabPages gives each page's view.
 */
package com.ixmevia.android.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevia.android.brand.BaseView;

class ContactListPagerAdapter extends PagerAdapter{
    final ContactListActivity activity;

    ContactListPagerAdapter(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return (CharSequence)activity.tabTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View v = ((BaseView)activity.tabPages.get(position)).getView();
        // The view is removed first because it may still be a child of this container, and adding
        // a view that already has a parent throws.
        container.removeView(v);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }
}
