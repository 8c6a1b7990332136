/*
 * Listener on the SearchView. Submitting shows the loading dialog, starts a SearchShopQueryTask
 * with the query, and returns true to mark the submit as handled. Clearing the text to empty asks
 * an existing adapter to refresh.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;
import android.widget.SearchView;

import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.LogUtil;

class SearchShopQueryTextListener
        implements SearchView.OnQueryTextListener {

    Message message;
    final SearchShopActivity activity;

    SearchShopQueryTextListener(SearchShopActivity searchshopactivity) {
        activity = searchshopactivity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (s.length() <= 0 && activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView's default behavior for text changes in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        LogUtil.error("onQueryTextSubmit");
        activity.loadingDialog.show();
        TaskExecutor.getInstance().execute(
                new SearchShopQueryTask(this, s));
        return true;
    }
}
