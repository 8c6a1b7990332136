/*
 * Main-thread receiver for OthersActivity's background work: OthersLoadTask, OthersLoadMoreTask,
 * OthersRefreshTask and OthersSubscribeTask post their codes here. It reads the responses those
 * tasks left on the activity, shows messages, binds data, toggles header and bar visibility, and
 * dismisses progressDialog in most cases.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class OthersHandler extends Handler {

    final OthersActivity activity;

    OthersHandler(OthersActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        String errorMessage;
        switch (msg.what) {
            // Code 0 carries an error text in obj; the text is null when the sender left obj
            // unset, as OthersSubscribeTask does.
            case 0:
                errorMessage = (String) msg.obj;
                DialogUtils.showMessage(activity, errorMessage);
                activity.progressDialog.dismiss();
                break;
            // Code 2 follows a successful first-page load; by the time it runs, OthersLoadTask has
            // set postList and total on the activity.
            case 2:
                activity.progressDialog.dismiss();
                activity.bindUserInfo();
                activity.postBar.setVisibility(View.GONE);
                activity.headerLayout.setVisibility(View.GONE);
                activity.subscribeBar.setVisibility(View.GONE);
                break;
            // Code 3 is a refused post-list load; the server text comes from postListResponse and
            // the list is hidden.
            case 3:
                DialogUtils.showMessage(activity, activity.postListResponse.msg);
                activity.headerLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.postBar.setVisibility(View.GONE);
                activity.progressDialog.dismiss();
                break;
            // Code 4 is a refused subscribe call, with its text read from subscribeResponse.
            case 4:
                activity.progressDialog.dismiss();
                DialogUtils.showMessage(activity, activity.subscribeResponse.msg);
                activity.headerLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.postBar.setVisibility(View.GONE);
                break;
            // Code 5 follows a successful subscribe call; the subscribed flag is stored in nick,
            // and "Y" expands the header while any other value collapses it.
            case 5:
                activity.nick = activity.subscribeResponse.result.subscribed;
                if (activity.nick.equals("Y")) {
                    activity.expandHeader();
                } else {
                    activity.collapseHeader();
                }
                activity.postBar.setVisibility(View.GONE);
                activity.headerLayout.setVisibility(View.GONE);
                activity.subscribeBar.setVisibility(View.GONE);
                break;
            // Code 6 means there is no network; the subscribe bar is shown and its button gets an
            // OthersRetryListener that calls loadUserInfo again.
            case 6:
                activity.subscribeBar.setVisibility(View.VISIBLE);
                activity.subscribeButton.setOnClickListener(new OthersRetryListener(OthersHandler.this));
                activity.postBar.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.progressDialog.dismiss();
                break;
            // Code 7 is a timeout; the dialog and the progress dismissal happen only while isAlive
            // is true, and confirmDialog keeps the dialog for OthersDismissListener.
            case 7:
                if (activity.isAlive) {
                    errorMessage = "连接超时，请稍候重试!";
                    activity.confirmDialog = DialogUtils.showMessageDialog(activity, errorMessage, new OthersDismissListener(OthersHandler.this));
                    activity.progressDialog.dismiss();
                }
                break;
            case 8:
                activity.expandHeader();
                break;
            case 9:
                activity.collapseHeader();
                break;
        }
    }
}
