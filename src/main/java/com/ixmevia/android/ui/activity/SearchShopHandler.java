/*
 * Main-thread handler for brand search results, which the search tasks post with what 0 on an
 * exception, 1 for an empty result and 2 for results. Each of these codes first closes the loading
 * dialog. Codes 0 and 1 show the header layout. Code 2 hides the header, shows the list and binds
 * a new BrandListAdapter over activity.brands.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.BrandListAdapter;

class SearchShopHandler extends Handler {

    final SearchShopActivity activity;

    SearchShopHandler(SearchShopActivity searchshopactivity) {
        activity = searchshopactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 0:
                activity.loadingDialog.dismiss();
                activity.headerLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                activity.loadingDialog.dismiss();
                activity.listView.setVisibility(View.GONE);
                activity.headerLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                activity.loadingDialog.dismiss();
                activity.headerLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                // A new adapter and item listener are built for each result, so a click indexes
                // activity.brands as set by the search that produced this list.
                activity.adapter = new BrandListAdapter(activity.brands);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new SearchShopItemClickListener(this));
                break;

            default:
                break;
        }
    }
}
