/*
 * Requests a code for the phone number held on the registration activity, sending request type
 * "R", off the main thread. The result goes to countdownHandler by what code. Code 6 means no
 * network, 3 means server code "0", and 5 means any other server code. Code 4 is an HTTP exception
 * with exception code 0, and 0 carries a text for other HTTP and I/O failures. The parsed response
 * is kept in activity.codeResponse, so the handler can read it after receiving 3 or 5.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.GetCodeRequest;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class RegisterGetCodeTask implements Runnable {

    private Message message;
    final RegisterActivity activity;

    RegisterGetCodeTask(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void run() {
        try {
            // The message is created before any other step, so both catch blocks always have one
            // to fill and send.
            message = new Message();
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 6;
                activity.countdownHandler.sendMessage(message);
                return;
            }
            new GetCodeRequest();
            // The static GetCodeRequest.map is shared across requests, so mobile and type
            // overwrite whatever values an earlier request left there.
            HashMap hashmap = GetCodeRequest.map;
            hashmap.put("mobile", activity.phone);
            hashmap.put("type", "R");
            activity.codeResponse = (GetCodeResponse) activity.accountChecker.request(hashmap);
            if (activity.codeResponse.code.equals("0")) {
                message.what = 3;
            } else {
                message.what = 5;
            }
            activity.countdownHandler.sendMessage(message);
            return;
        } catch (com.lidroid.xutils.exception.HttpException bapiexception) {
            // Exception code 0 gets its own what code 4, while every other HTTP exception is
            // posted as 0 with the request-error text.
            if (bapiexception.getExceptionCode() == 0) {
                message.what = 4;
                activity.countdownHandler.sendMessage(message);
            } else {
                message.what = 0;
                message.obj = "网络请求异常";
                activity.countdownHandler.sendMessage(message);
            }
            bapiexception.printStackTrace();
            return;
        } catch (IOException ioexception) {
            // An IOException is reported like any other failed request, with a text shown to the user.
            message.what = 0;
            message.obj = "网络请求异常";
            activity.countdownHandler.sendMessage(message);
            ioexception.printStackTrace();
        }
    }

}
