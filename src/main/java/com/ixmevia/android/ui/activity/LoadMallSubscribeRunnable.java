/*
 * Loads page "0" of mall subscriptions through subscribeApi and reports to the contact-list
 * handler. It posts 13 after copying the items into activity.malls, 7 with empty text, 14 for a
 * non-zero server code, and the shared codes 2, 4 and 6 for no network, timeout and other
 * failures.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;
import android.util.Log;

import com.ixmevia.android.bean.request.MallSubscribeListRequest;
import com.ixmevia.android.bean.response.MallSubscribeListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class LoadMallSubscribeRunnable implements Runnable{

    private Message message;
    final ContactListActivity activity;

    LoadMallSubscribeRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            message = new Message();
            // With no network, no request is sent and code 2 is posted at once.
            if(!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 2;
                activity.handler.sendMessage(message);
            }else {
                Log.e("num","people");
                new MallSubscribeListRequest();
                activity.mallParams = MallSubscribeListRequest.map;
                activity.mallParams.put("page", "0");
                activity.mallResponse = (MallSubscribeListResponse)activity.subscribeApi.request(activity.mallParams);
                if (activity.mallResponse.code.equals("0")) {
                    if (activity.mallResponse.result.items.size() == 0) {
                        message.what = 7;
                        message.obj = "您还没有关注过商场！";
                    } else {
                        // malls is set here, before the post, because the handler's code 13 branch
                        // reads it from the activity and not from the response.
                        activity.malls = activity.mallResponse.result.items;
                        message.what = 13;
                    }
                } else {
                    // Code 14 makes the handler show mallResponse.msg, which is already stored by
                    // this point.
                    message.what = 14;
                }
                activity.handler.sendMessage(message);
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            // code 0 means the request timed out
            if (e.getExceptionCode() == 0) {
                message.what = 4;
                activity.handler.sendMessage(message);
            } else {
                message.what = 6;
                message.obj = "网络请求异常";
                activity.handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (IOException e) {
            // IO errors share code 6 and the network-error text with non-timeout HTTP errors.
            message.what = 6;
            message.obj = "网络请求异常";
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
