/*
 * Runs a SearchView submission off the main thread. It trims the submitted query, stores the
 * brands on the activity, and posts 2, 1 or 0 through a message kept on the listener.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

class SearchShopQueryTask implements Runnable {

    /**
     * Fixed at submit time, so typing after submission does not change the running search.
     */
    final String query;
    final SearchShopQueryTextListener parent;

    SearchShopQueryTask(SearchShopQueryTextListener searchshopquerytextlistener, String s) {
        parent = searchshopquerytextlistener;
        query = s;
    }

    @Override
    public void run() {
        parent.message = new Message();
        try {
            parent.activity.brands = parent.activity.searchShops(query.trim());
            if (parent.activity.brands.size() == 0) {
                parent.message.what = 1;
            } else {
                parent.message.what = 2;
            }
            parent.activity.handler.sendMessage(parent.message);
        } catch (Exception e) {
            parent.message.what = 0;
            e.printStackTrace();
            parent.activity.handler.sendMessage(parent.message);
        }
    }
}
