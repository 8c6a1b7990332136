/*
 * Handles messages for the splash screen on the handler's thread. Only code 0 does anything,
 * showing message.obj as dialog text; every other code is ignored.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;

class SplashHandler extends Handler{
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity)
    {
        this.activity=splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                DialogUtils.showMessage(this.activity,
                        (String) message.obj);

                return;
        }
    }

}
