/*
 * Pages through a fixed set of prebuilt brand list views, one per category. The page count and
 * titles come from the category list, and each page's view comes from the page list entry at the
 * same index.
 */
package com.ixmevia.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevia.android.bean.response.LoadBaseResponse;
import com.ixmevia.android.brand.BrandListView;

import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {

    /**
     * Categories and pages are matched by index, so pages must hold at least as many entries as
     * categories or instantiateItem throws.
     */
    private List<LoadBaseResponse.BrandCat> categories;
    private String title;
    private List<BrandListView> pages;

    public CategoryPagerAdapter(List<LoadBaseResponse.BrandCat> categories, List<BrandListView> pages, String title) {
        this.categories = categories;
        this.pages = pages;
        this.title = title;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).getView();

        // detach first so a page view is never added to the container twice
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
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough here.
        return view == object;
    }

}
