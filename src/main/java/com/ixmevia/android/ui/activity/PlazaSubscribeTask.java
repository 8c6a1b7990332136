/*
 * Background job that sends a subscribe call for the plaza id through a new ApiClient and stores
 * the returned subscribed flag on the activity. It then hands the caller-supplied message to
 * clickHandler, with a code set from the outcome.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.net.ApiClient;
import com.ixmevia.android.bean.request.SubscribeMallRequest;
import com.ixmevia.android.bean.response.SubscribeMallResponse;

import java.io.IOException;
import java.util.HashMap;

class PlazaSubscribeTask implements Runnable {

    final PlazaDetailActivity activity;
    final Message message;

    /**
     * The Message comes from the caller, so its starting what and obj are whatever the caller set;
     * this task overwrites them only on the paths below.
     */
    PlazaSubscribeTask(PlazaDetailActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            new SubscribeMallRequest();
            HashMap params = SubscribeMallRequest.map;
            params.put("id", activity.plazaId);
            ApiClient apiClient = new ApiClient();
            SubscribeMallResponse response = (SubscribeMallResponse) apiClient.subscribeMall(params);
            // Only a "0" reply updates subscribed and sets code 0; any other reply leaves the
            // message as it was received.
            if (response.code.equals("0")) {
                activity.subscribed = response.result.subscribed;
                message.what = 0;
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            // Exception code 0 becomes 2, which PlazaDetailHandler shows as a timeout dialog; any
            // other code becomes 1 with a fixed error text.
            switch (e.getExceptionCode()) {
                case 0:
                    message.what = 2;
                    break;
                default:
                    message.what = 1;
                    message.obj = "网络请求异常";
            }
        } catch (IOException e) {
        } finally {
            // finally sends the message on every path, including after an IOException.
            activity.clickHandler.sendMessage(message);
        }
    }
}
