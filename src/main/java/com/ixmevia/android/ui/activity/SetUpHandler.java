/*
 * Main-thread handler for the settings screen, fed the what codes posted by LogoutTask. Each
 * handled code first dismisses the loading dialog. Code 0 shows the posted text, 1 shows the
 * server's message, and 2 calls activity.logout. Code 4 shows a fixed network message, and 6 opens
 * a dismissable dialog. Most codes also re-enable sexLayout clicks or switch which of fontLayout,
 * moreLayout and profileLayout are visible. Codes 3 and 5 reach default and do nothing.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

class SetUpHandler extends Handler {

    final SetUpActivity activity;

    SetUpHandler(SetUpActivity setupactivity) {
        activity = setupactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 0:
                activity.loadingDialog.dismiss();
                activity.sexLayout.setClickable(true);
                // Code 0 expects a String in obj, as the tasks set it; another type would throw
                // ClassCastException.
                String s = (String) message.obj;
                DialogUtils.showMessage(activity, s);
                activity.fontLayout.setVisibility(View.GONE);
                activity.moreLayout.setVisibility(View.GONE);
                break;
            case 1:
                activity.loadingDialog.dismiss();
                // Reads the response the task stored before posting, so code 1 needs a non-null
                // loginOutResponse.
                DialogUtils.showMessage(activity, activity.loginOutResponse.msg);
                activity.profileLayout.setVisibility(View.VISIBLE);
                activity.fontLayout.setVisibility(View.GONE);
                activity.moreLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.loadingDialog.dismiss();
                activity.logout();
                LogUtil.debug("onPostExecute");
                activity.fontLayout.setVisibility(View.GONE);
                activity.moreLayout.setVisibility(View.GONE);
                activity.profileLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                activity.loadingDialog.dismiss();
                activity.sexLayout.setClickable(true);
                DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
                activity.fontLayout.setVisibility(View.GONE);
                activity.profileLayout.setVisibility(View.GONE);
                break;
            case 6:
                activity.loadingDialog.dismiss();
                activity.sexLayout.setClickable(true);
                // The dialog is created only while isAlive is set. It is kept in progressDialog so
                // SetUpDialogDismissListener can close it later.
                if (activity.isAlive) {
                    activity.progressDialog = DialogUtils
                            .showMessageDialog(activity, "连接超时，请稍候重试!",
                                    new SetUpDialogDismissListener(this));
                }
                break;
            default:
                break;
        }
    }
}
