/*
 * Handles SubscribeBrandTask results on the handler's thread for BrandAttentionAdapter. Each of
 * the codes 0 to 5 clears targetBrandId and dismisses the progress dialog. The error codes then
 * show a message dialog. Codes 2 and 5 instead update the badge of the row holder passed in the
 * message and read that row's subtitle into subscribeCount.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.AvatarItemHolder;

/**
 * @Package: com.ixmevia.android.adapter
 */
class SubscribeHandler2 extends Handler {

    final BrandAttentionAdapter controller;

    SubscribeHandler2(BrandAttentionAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                // The task sends a fixed network-error text as obj for this code.
                String errorMsg = (String) paramMessage.obj;
                DialogUtils.showMessageDialog(controller.context, errorMsg);
                break;
            case 1:
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                // Reads the message from the response that the task stored on the adapter before
                // posting code 1.
                DialogUtils.showMessageDialog(controller.context, controller.subscribeResponse
                        .msg);
                break;
            case 2:
                AvatarItemHolder holder2 = (AvatarItemHolder) paramMessage.obj;
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                // The subtitle must hold only digits, e.g. "12" sets subscribeCount to 12; other
                // text makes Integer.parseInt throw NumberFormatException.
                String subTitle1 = holder2.subtitle.getText().toString();
                int i = Integer.parseInt(subTitle1);
                controller.subscribeCount = i;
                // Code 2 means the server reports subscribed and shows plus_icon; code 5 shows
                // plus_icon_blue.
                holder2.badge.setImageDrawable(AppUtils
                        .getDrawableById(R.drawable.plus_icon));
                break;
            case 3:
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                DialogUtils.showMessageDialog(controller.context,
                        "网络不畅顺，请确认网络是否打开！");
                break;
            case 4:
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                // The returned dialog is kept as retryDialog so DismissClickListener2 can close it
                // from its button.
                controller.retryDialog = DialogUtils.showMessageDialog(controller.context,
                        "连接超时，请稍候重试!", new DismissClickListener2(this));
                break;
            case 5:
                AvatarItemHolder holder1 = (AvatarItemHolder) paramMessage.obj;
                controller.targetBrandId = null;
                controller.progressDialog.dismiss();
                String subTitle = holder1.subtitle.getText().toString();
                controller.subscribeCount = Integer.parseInt(subTitle);
                holder1.badge.setImageDrawable(AppUtils
                        .getDrawableById(R.drawable.plus_icon_blue));
            default:

        }

    }
}
