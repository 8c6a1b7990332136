/*
 * Handles codes for background customization. Code 7 comes from the crop thread and starts the
 * upload through saveBackground, and codes 0, 1, 2, 4 and 6 report the upload's outcome. The
 * handler reads the profile response that the upload stored on the activity.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.PrefsUtil;

class DefineBackgroundHandler extends Handler{
    final DefineBackgroundActivity activity;

    DefineBackgroundHandler(DefineBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 1:
                activity.loadingDialog.dismiss();
                com.ixmevia.android.utils.DialogUtils.showMessage(activity, activity.profile.msg);
                break;
            case 2:
                activity.loadingDialog.dismiss();
                // On success, the returned background value is kept in preferences under "bg"
                // before the screen closes.
                PrefsUtil.putString(activity, "bg", activity.profile.result.bg);
                activity.finish();
                break;
            case 4:
                activity.loadingDialog.dismiss();
                com.ixmevia.android.utils.DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
                break;
            case 6:
                // This branch does not dismiss the loading dialog. The timeout dialog's button
                // closes both, and the dialog is created only while isAlive is set.
                if (activity.isAlive) {
                    activity.tipDialog = com.ixmevia.android.utils.DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new DefineBackgroundRetryListener(this));
                }
                break;
            case 0:
                activity.loadingDialog.dismiss();
                String exceptionInfo = (String)msg.obj;
                com.ixmevia.android.utils.DialogUtils.showMessage(activity, exceptionInfo);
                break;
            case 7:
                activity.saveBackground();
                break;
            default:
                break;
        }
    }
}
