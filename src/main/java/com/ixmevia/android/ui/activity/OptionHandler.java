/*
 * Main-thread receiver for the result codes OptionSubmitTask posts while sending feedback. Each
 * handled code first dismisses loadingDialog, then shows a message, the result or a timeout
 * dialog, and hides layouts; codes 3, 5 and any other unlisted value are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

class OptionHandler extends Handler {

    final OptionActivity activity;

    OptionHandler(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String errorMessage;
        switch (msg.what) {
            // Code 0 carries its error text in msg.obj, which the task sets for non-timeout
            // network exceptions.
            case 0:
                activity.loadingDialog.dismiss();
                errorMessage = (String) msg.obj;
                DialogUtils.showMessage(activity, errorMessage);
                activity.secondLayout.setVisibility(View.GONE);
                activity.thirdLayout.setVisibility(View.GONE);
                activity.firstLayout.setVisibility(View.GONE);
                break;
            // Code 1 means the server replied with a code other than "0"; its msg text is read
            // from optionResponse, which the task stored before sending.
            case 1:
                activity.loadingDialog.dismiss();
                DialogUtils.showMessage(activity, activity.optionResponse.msg);
                activity.rootLayout.setVisibility(View.VISIBLE);
                activity.secondLayout.setVisibility(View.GONE);
                activity.thirdLayout.setVisibility(View.GONE);
                activity.firstLayout.setVisibility(View.GONE);
                break;
            // Code 2 is the success path; showResult is called before the three input layouts are
            // hidden.
            case 2:
                activity.loadingDialog.dismiss();
                activity.showResult();
                LogUtil.debug("onPostExecute");
                activity.secondLayout.setVisibility(View.GONE);
                activity.thirdLayout.setVisibility(View.GONE);
                activity.firstLayout.setVisibility(View.GONE);
                break;
            // Code 4 comes from the task's network check before any request, so optionResponse is
            // not read here.
            case 4:
                activity.loadingDialog.dismiss();
                DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
                activity.secondLayout.setVisibility(View.GONE);
                activity.rootLayout.setVisibility(View.GONE);
                break;
            case 6:
                activity.loadingDialog.dismiss();
                // The timeout dialog is only shown while isAlive is true; resultDialog keeps it so
                // OptionDismissListener and OptionBackListener can dismiss it.
                if (activity.isAlive) {
                    errorMessage = "连接超时，请稍候重试!";
                    activity.resultDialog = DialogUtils.showMessageDialog(activity, errorMessage, new OptionDismissListener(OptionHandler.this));
                }
                break;
        }
    }
}
