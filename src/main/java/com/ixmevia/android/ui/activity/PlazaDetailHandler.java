/*
 * Main-thread receiver for PlazaSubscribeTask results on PlazaDetailActivity: code 0 updates the
 * subscribe icon and the activity result, and code 2 shows a timeout dialog. Both dismiss
 * progressDialog, and other codes are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class PlazaDetailHandler extends Handler {

    /**
     * Holds the last timeout dialog so PlazaDetailDismissListener can close it; it is null until
     * code 2 arrives.
     */
    Dialog dialog;
    final PlazaDetailActivity activity;

    PlazaDetailHandler(PlazaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Putting the constant first in equals means a null subscribed value shows the
                // unsubscribed icon instead of throwing.
                if ("Y".equals(activity.subscribed)) {
                    activity.subscribeIcon.setImageResource(R.drawable.subscribed_icon);
                } else {
                    activity.subscribeIcon.setImageResource(R.drawable.subscribe_icon);
                }
                activity.progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("subResult", activity.subscribed);
                // Result code 3, with subResult set to the current flag, is delivered to the
                // calling activity when this one finishes.
                activity.setResult(3, intent);
                break;
            case 2:
                String errorMessage = "连接超时，请稍候重试!";
                dialog = DialogUtils.showMessageDialog(activity, errorMessage, new PlazaDetailDismissListener(PlazaDetailHandler.this));
                activity.progressDialog.dismiss();
                break;
        }
    }
}
