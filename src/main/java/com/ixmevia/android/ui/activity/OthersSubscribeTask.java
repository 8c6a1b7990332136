/*
 * Background job that calls subscribeUser through dataLoader for the target user and stores
 * subscribeResponse on the activity. It reports to OthersHandler with code 6 for no network, 5 for
 * accepted, 4 for refused and 0 for any exception.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.SubscribeUserRequest;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.HashMap;

class OthersSubscribeTask implements Runnable {

    private Message message;
    final OthersActivity activity;

    OthersSubscribeTask(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            message = new Message();
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 6;
                activity.handler.sendMessage(message);
            } else {
                new SubscribeUserRequest();
                HashMap params = SubscribeUserRequest.map;
                params.put("id", UserSession.getTargetUserId());
                // subscribeResponse is set before the message goes out, because handler codes 4
                // and 5 read its msg and result.subscribed.
                activity.subscribeResponse = (SubscribeUserResponse) activity.dataLoader
                        .subscribeUser(params);
                if (activity.subscribeResponse.code.equals("0")) {
                    message.what = 5;
                } else {
                    message.what = 4;
                }
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            LogUtil.error("访问数据失败!");
            message.what = 0;
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
