/*
 * Sends the follow request for the shown user on a worker thread and reports to the handler. It
 * sends 6 without network, 5 when the reply code is "0", 4 for any other code, and 0 for any
 * exception. The reply is stored in subscribeResponse before the message goes out, since the
 * handler reads msg and result from there.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.SubscribeUserRequest;
import com.ixmevia.android.bean.response.SubscribeUserResponse;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.UserSession;

import java.util.HashMap;

class FansSubscribeRunnable implements java.lang.Runnable
{

    private Message message;
    final FansMyselfActivity activity;

    FansSubscribeRunnable(FansMyselfActivity fansmyselfactivity)
    {

        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void run()
    {
        try
        {
            message = new Message();
            // Code 6 skips the request, and the handler then shows the retry layout.
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext()))
            {
                message.what = 6;
                activity.handler.sendMessage(message);
            } else
            {
            	
                new SubscribeUserRequest();
                // The static shared map receives the shown user's id under "id".
                HashMap map = SubscribeUserRequest.map;
                map.put("id", UserSession.getTargetUserId());
                activity.subscribeResponse = (SubscribeUserResponse)activity.postApi.subscribeUser(map);
                if (activity.subscribeResponse.code.equals("0"))
                {
                    message.what = 5;
                } else
                {
                    message.what = 4;
                }
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception exception)
        {
            LogUtil.error("\u8BBF\u95EE\u6570\u636E\u5931\u8D25!");
            // Every exception becomes code 0 with no obj, whereas the post loaders split HTTP
            // failures into 7 and 0.
            message.what = 0;
            activity.handler.sendMessage(message);
            exception.printStackTrace();
        }
    }
}
