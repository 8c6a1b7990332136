/*
 * Runnable that LoadingPagerAsync.loadData hands to AppUtils.runOnMainThread; running it redraws
 * the pager for its current state.
 */
package com.ixmevia.android.fragment;

class AsyncPagerRefresher implements Runnable {

    final LoadingPagerAsync asyncPager;

    AsyncPagerRefresher(LoadingPagerAsync loadingPagerAsync) {
        asyncPager = loadingPagerAsync;
    }

    @Override
    public void run() {
        asyncPager.updateViews();
    }
}
