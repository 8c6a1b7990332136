/*
 * Loads page "0" of the people the user follows, through the activity's mallApi, and reports to
 * the contact-list handler. It posts 12 after copying the items to peopleUsers, 7 with empty text,
 * 11 for a non-zero server code, and the shared codes 2, 4 and 6.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.PeopleAttentionRequest;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;

import java.io.IOException;

class LoadPeopleAttentionRunnable implements Runnable{
    private Message message;
    final ContactListActivity activity;

    LoadPeopleAttentionRunnable(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            message = new Message();
            // With no network, no request is sent and code 2 is posted at once.
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 2;
                activity.handler.sendMessage(message);
            } else {
                new PeopleAttentionRequest();
                activity.peopleParams = PeopleAttentionRequest.map;
                activity.peopleParams.put("page", "0");
                activity.peopleResponse = (PeopleAttentionResponse)activity.mallApi.request(activity.peopleParams);
                if (activity.peopleResponse.code.equals("0")) {
                    // The item count is logged at error level for every response with code "0",
                    // before the empty check.
                    LogUtil.error("EMPTY" + "people" + activity.peopleResponse.result.items.size());
                    if (activity.peopleResponse.result.items.size() == 0) {
                        message.what = 7;
                        message.obj = "您还没有关注过好友！";
                    } else {
                        // peopleUsers is set here, and the handler's code 12 branch sets it again
                        // from the same stored response.
                        activity.peopleUsers = activity.peopleResponse.result.items;
                        message.what = 12;
                    }
                } else {
                    // Code 11 makes the handler show peopleResponse.msg.
                    message.what = 11;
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
