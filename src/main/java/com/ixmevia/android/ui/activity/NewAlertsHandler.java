/*
 * Main-thread handler for NewAlertsActivity that reacts to message code 1 by showing a failure
 * message and setting the vibrate and disturb switches back to the values held in UserSession;
 * every other code goes straight to the default Handler behaviour.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

class NewAlertsHandler extends Handler {

    final NewAlertsActivity activity;

    NewAlertsHandler(NewAlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            DialogUtils.showMessage(activity, "访问数据失败!");
            // Values other than "N" or "Y" leave the switch and the vibrator untouched;
            // getVibrate() is dereferenced directly, so it has to return a non-null string here.
            if (UserSession.getVibrate().equals("N")) {
                activity.vibrateSwitch.setChecked(false);
                activity.vibrator.cancel();
            } else if (UserSession.getVibrate().equals("Y")) {
                activity.vibrateSwitch.setChecked(true);
                // The pattern alternates off and on durations in milliseconds, starting with a
                // 1000 ms pause; a repeat index of -1 plays it once.
                activity.vibrator.vibrate(new long[]{1000, 50, 50, 100, 50}, -1);
            }
            if (UserSession.getDisturb().equals("N")) {
                activity.sniffSwitch.setChecked(false);
            } else if (UserSession.getDisturb().equals("Y")) {
                activity.sniffSwitch.setChecked(true);
            }
        }
        super.handleMessage(msg);
    }
}
