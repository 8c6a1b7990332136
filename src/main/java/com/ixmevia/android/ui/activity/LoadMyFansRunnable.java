/*
 * Loads page "0" of the user's fans through userApi and stores the params and the response on the
 * activity. It posts 10 for items, 7 with empty text, 9 for a non-zero server code, and the shared
 * codes 2, 4 and 6.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.MyFansListRequest;
import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;

class LoadMyFansRunnable implements Runnable{
    private Message message;
    final ContactListActivity activity;

    LoadMyFansRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // A new Message is made for each run, so a message already handed to the queue by an
            // earlier run is not reused.
            message = new Message();
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 2;
                activity.handler.sendMessage(message);
            } else {
                new MyFansListRequest();
                activity.fansParams = MyFansListRequest.map;
                activity.fansParams.put("page", "0");
                // The response is stored before posting, because the handler's 9 and 10 branches
                // read fansResponse from the activity, not from the message.
                activity.fansResponse = (MyFansResponse)activity.userApi.request(activity.fansParams);
                if (activity.fansResponse.code.equals("0")) {
                    // An empty list with code "0" is not an error. It posts 7 so that the fans tab
                    // shows its empty state.
                    if (activity.fansResponse.result.items.size() == 0) {
                        message.what = 7;
                        message.obj = "您还没有粉丝！";
                    } else {
                        message.what = 10;
                    }
                } else {
                    message.what = 9;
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
