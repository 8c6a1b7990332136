/*
 * Background job that sends the activity's feedback to the server and reports the outcome to
 * OptionHandler as a message code: 4 for no network, 2 for accepted, 1 for refused, 6 for a
 * timeout and 0 for any other failure, with text in obj. It writes optionResponse onto the
 * activity before sending code 1 or 2, and the handler reads it from there.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.OptionRequest;
import com.ixmevia.android.bean.response.OptionResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class OptionSubmitTask implements Runnable {

    private Message message;
    final OptionActivity activity;

    OptionSubmitTask(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            message = new Message();
            // Without a network no request is built; code 4 is sent and the run ends.
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 4;
                activity.handler.sendMessage(message);
                return;
            }

            // The new OptionRequest is not kept; the parameters go into the static
            // OptionRequest.map.
            new OptionRequest();
            HashMap params = OptionRequest.map;
            params.put("content", activity.feedbackContent);
            params.put("type", activity.feedbackType);
            // refId is only put into the map for type "J" feedback.
            if (activity.feedbackType.equals("J")) {
                params.put("refId", activity.refId);
            }
            activity.optionResponse = (OptionResponse) activity.feedbackService.sendFeedback(params);
            // Any reply code other than "0" counts as a refusal and becomes message 1.
            if (activity.optionResponse.code.equals("0")) {
                message.what = 2;
            } else {
                message.what = 1;
            }
            activity.handler.sendMessage(message);
        } catch (com.lidroid.xutils.exception.HttpException e) {
            // Exception code 0 is treated as a timeout (code 6, which the handler shows as a
            // dialog); any other code becomes message 0 with a fixed error text in obj.
            switch (e.getExceptionCode()) {
                case 0:
                    // timeout
                    message.what = 6;
                    break;
                default:
                    message.what = 0;
                    message.obj = "网络请求异常";
                    break;
            }
            activity.handler.sendMessage(message);
            e.printStackTrace();
        } catch (IOException e) {
            message.what = 0;
            message.obj = "网络请求异常";
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

}
