/*
 * Runnable that LoadingPager.loadData hands to AppUtils.runOnMainThread; running it calls
 * updateViews for the pager's current state.
 */
package com.ixmevia.android.fragment;

class PagerRefresher implements Runnable {

    final LoadingPager pager;

    PagerRefresher(LoadingPager loadingPager) {
        pager = loadingPager;
    }

    @Override
    public void run() {
        pager.updateViews();
    }
}
