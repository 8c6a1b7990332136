/*
 * Uses the same codes as the background handler, but for the avatar: 7 starts saveHeadImage, 1 and
 * 0 show error text, 4 reports no network, and 6 offers the timeout dialog. On success, code 2
 * stores the returned cAvatar in preferences, marks the session profile as updated and closes the
 * screen.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

class DefineHeadImageHandler extends Handler{
    final DefineHeadImageActivity activity;

    DefineHeadImageHandler(DefineHeadImageActivity activity) {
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
                PrefsUtil.putString(activity, "cAvatar", activity.profile.result.cAvatar);
                // profileUpdated is a static field on UserSession, so the change can be seen from
                // other screens after this one finishes.
                UserSession.profileUpdated = true;
                activity.finish();
                break;

            case 4:
                activity.loadingDialog.dismiss();
                com.ixmevia.android.utils.DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
                break;

            case 6:
                if (activity.isAlive) {
                    // This branch does not dismiss the loading dialog. The retry listener closes
                    // both, and the dialog is created only while isAlive is set.
                    activity.tipDialog = com.ixmevia.android.utils.DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new DefineHeadImageRetryListener(this));
                }
                break;
            case 0:
                activity.loadingDialog.dismiss();
                String exceptionInfo = (String)msg.obj;
                com.ixmevia.android.utils.DialogUtils.showMessage(activity, exceptionInfo);
                break;
            case 7:
                activity.saveHeadImage();
                break;
            default:
                break;
        }
    }
}
