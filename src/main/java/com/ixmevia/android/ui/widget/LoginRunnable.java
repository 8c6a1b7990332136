/*
 * Server login run off the main thread by TaskExecutor for LoginDialog. It checks connectivity,
 * sends the dialog's openId through ApiRequester.login and maps the outcome to a message code for
 * the dialog's handler. Code 8 means the response code is "0", and code 9 means any other response
 * code. Code 7 is a timeout, code 6 means no network, and code 0 is an error with its text in obj.
 */
package com.ixmevia.android.ui.widget;

import android.os.Message;

import com.ixmevia.android.bean.request.LoginRequest;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class LoginRunnable implements Runnable {

    /**
     * A fresh Message is created at the start of each run, so every run posts its own message.
     */
    private Message message;
    final LoginDialog dialog;

    LoginRunnable(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            message = new Message();
            // Without an active connected network, code 6 is posted and no request is made.
            if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                message.what = 6;
                dialog.handler.sendMessage(message);
                return;
            }
            dialog.apiRequester = new ApiRequester();
            new LoginRequest();
            // The parameters live in the static LoginRequest.map; the LoginRequest built above is
            // not kept. Putting openId replaces any value left from an earlier run.
            HashMap paramMap = LoginRequest.map;
            paramMap.put("openId", dialog.openId);
            dialog.loginResponse = (LoginResponse) dialog.apiRequester.login(paramMap);
            // Response code "0" leads LoginHandler to store the session (8). Any other code sends
            // the user to registration (9).
            if (dialog.loginResponse.code.equals("0")) {
                message.what = 8;
            } else {
                message.what = 9;
            }
            dialog.handler.sendMessage(message);
        } catch (com.lidroid.xutils.exception.HttpException e1) {
            // exception code 0 means the connection timed out
            if (e1.getExceptionCode() == 0) {
                message.what = 7;
                dialog.handler.sendMessage(message);
            } else {
                message.what = 0;
                message.obj = "网络请求异常";
                dialog.handler.sendMessage(message);
            }
            e1.printStackTrace();
        } catch (IOException e2) {
            // Reported with code 0 and the text in obj, the same path as a non-timeout HTTP error.
            message.what = 0;
            message.obj = "磁盘读写异常";
            dialog.handler.sendMessage(message);
            e2.printStackTrace();
        }
    }
}
