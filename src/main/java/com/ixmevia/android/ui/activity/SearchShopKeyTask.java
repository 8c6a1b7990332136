/*
 * Runs the keyword search off the main thread. It trims surrounding spaces, stores the brand list
 * on the activity, and posts 2 for results, 1 for none, or 0 on any exception.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

class SearchShopKeyTask implements Runnable {

    final SearchShopKeyListener parent;

    SearchShopKeyTask(SearchShopKeyListener searchshopkeylistener) {
        parent = searchshopkeylistener;
    }

    @Override
    public void run() {
        parent.message = new Message();
        try {
            parent.activity.brands = parent.activity.searchShops(parent.keyword.trim());
            // A null list makes size() throw, which lands in the catch and is posted as 0.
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
