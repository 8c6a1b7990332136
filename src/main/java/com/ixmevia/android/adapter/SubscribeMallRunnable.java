/*
 * Subscribes to the plaza held as currentPlaza by the listener's owner and posts the result to
 * that owner's handler. It sends what 1 when the response says subscribed and 0 otherwise, with
 * the listener's holder as obj. The network call happens directly in run. Any exception is logged
 * and printed, and no message is sent.
 */
package com.ixmevia.android.adapter;

import android.os.Message;

import com.ixmevia.android.net.ApiClient;
import com.ixmevia.android.bean.request.SubscribeMallRequest;
import com.ixmevia.android.bean.response.SubscribeMallResponse;
import com.ixmevia.android.utils.LogUtil;

import java.util.HashMap;

class SubscribeMallRunnable implements Runnable {

    final PlazaSubscribeClickListener owner;
    /**
     * Supplied by the caller and sent at most once by run; a Message that has already been sent
     * cannot be sent again.
     */
    final Message message;

    SubscribeMallRunnable(PlazaSubscribeClickListener paramPlazaSubscribeClickListener,
            Message paramMessage) {
        owner = paramPlazaSubscribeClickListener;
        message = paramMessage;
    }

    @Override
    public void run() {
        try {
            new SubscribeMallRequest();

            // The id is written into the static SubscribeMallRequest.map; the new instance itself
            // is not kept.
            HashMap map = SubscribeMallRequest.map;

            map.put("id", owner.owner.currentPlaza.id);

            SubscribeMallResponse response = (SubscribeMallResponse) new
                    ApiClient().subscribeMall(map);

            if (response.result.subscribed.equals("Y")) {
                message.obj = owner.holder;
                message.what = 1;
                owner.owner.handler.sendMessage(message);
            } else {
                message.obj = owner.holder;
                message.what = 0;
                owner.owner.handler.sendMessage(message);
            }
        } catch (Exception e) {
            LogUtil.error("访问数据失败!");
            e.printStackTrace();
        }
    }
}
