/*
 * Starts a brand search when Enter goes down in the search field. The field's text is copied into
 * keyword, and the loading dialog is shown before SearchShopKeyTask runs on the shared executor.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.ixmevia.android.task.TaskExecutor;

class SearchShopKeyListener
        implements android.view.View.OnKeyListener {

    /**
     * Shared with SearchShopKeyTask, which reads keyword and fills message on its own thread.
     */
    String keyword;
    Message message;
    final SearchShopActivity activity;

    SearchShopKeyListener(SearchShopActivity searchshopactivity) {
        activity = searchshopactivity;
        keyword = null;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Key code 66 is KEYCODE_ENTER and action 0 is ACTION_DOWN, so one press starts one
        // search; the key-up event returns false.
        if (66 == i && keyevent.getAction() == 0) {
            keyword = activity.searchEdit.getText().toString();
            activity.loadingDialog.show();
            TaskExecutor.getInstance().execute(new SearchShopKeyTask(this));
            return true;
        } else {
            return false;
        }
    }
}
