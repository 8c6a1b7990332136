/*
 * Feeds the activity's tab titles and tab views to a ViewPager, one page per title.
 */
package com.ixmevia.android.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SnifferPagerAdapter extends  PagerAdapter{
  final SnifferActivity activity;

  SnifferPagerAdapter(SnifferActivity activity){

    this.activity=activity;
  }

  @Override
  public int getCount() {
    return activity.tabTitles.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence)activity.tabTitles.get(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Removing the view before adding it keeps it from having two parents when a page is built
    // again. The view itself is the page key, which isViewFromObject compares by identity.
    View view = activity.tabViews.get(position).getView();
    container.removeView(view);
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
