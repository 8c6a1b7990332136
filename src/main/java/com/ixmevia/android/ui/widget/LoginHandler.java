/*
 * Handles, on the looper's thread, the message codes posted by LoginDialog's ShareSDK callbacks
 * and by LoginRunnable. Codes 2 and 3 report a cancelled or failed authorization. Code 4 stores
 * the third-party data and starts the server login. Codes 0, 6 and 7 report request errors. Code 8
 * saves the returned session into preferences, and code 9 opens third-party registration. It reads
 * and writes the dialog's package fields directly.
 */
package com.ixmevia.android.ui.widget;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixmevia.android.R;
import com.ixmevia.android.ui.activity.ThirdLoginRegisterActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

import java.util.HashMap;

class LoginHandler extends Handler {
    /**
     * The dialog whose shared fields this handler reads and fills.
     */
    final LoginDialog dialog;

    LoginHandler(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // request failed, msg.obj carries the error text
                String exceptionInfo = (String) msg.obj;
                DialogUtils.showMessage(AppUtils.getAppContext(), exceptionInfo);
                break;
            case 2:
                // authorization cancelled
                Toast.makeText(AppUtils.getAppContext(), R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // authorization failed
                Toast.makeText(AppUtils.getAppContext(), R.string.auth_error, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(AppUtils.getAppContext(), "授权成功！", Toast.LENGTH_SHORT).show();
                // Unpacks the two-element array built in LoginDialog.onComplete.
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                dialog.thirdPartyData = (HashMap<String, Object>) objs[1];
                // The platform's stored id wins. The map's "openid" entry is read only when that
                // id is null, so that entry must exist in that case.
                if (dialog.openId == null) {
                    dialog.openId = dialog.thirdPartyData.get("openid").toString();
                }
                // openId must be set before this call, because the runnable puts it into the
                // request parameters.
                dialog.startLogin();
                break;
            case 6:
                DialogUtils.showMessage(AppUtils.getAppContext(), "网络连接已经断开，请稍候重试 !");
                break;
            case 7:
                DialogUtils.showMessage(AppUtils.getAppContext(), "连接超时，请稍候重试!");
                break;
            case 8:
                // account already bound: store the login session
                PrefsUtil.putString(AppUtils.getAppContext(), "userId", dialog.loginResponse.result.userId);
                PrefsUtil.putString(AppUtils.getAppContext(), "mobile", dialog.loginResponse.result.mobile);
                PrefsUtil.putString(AppUtils.getAppContext(), "sid", dialog.loginResponse.result.sid);
                PrefsUtil.putString(AppUtils.getAppContext(), "pdisturb", dialog.loginResponse.result.pdisturb);
                PrefsUtil.putString(AppUtils.getAppContext(), "avatar", dialog.loginResponse.result.avatar);
                PrefsUtil.putString(AppUtils.getAppContext(), "nick", dialog.loginResponse.result.nick);
                PrefsUtil.putString(AppUtils.getAppContext(), "sex", dialog.loginResponse.result.sex);
                PrefsUtil.putString(AppUtils.getAppContext(), "vibrate", dialog.loginResponse.result.vibrate);
                PrefsUtil.putString(AppUtils.getAppContext(), "openId", dialog.openId);
                PrefsUtil.putBoolean(AppUtils.getAppContext(), "isLogin", true);
                PrefsUtil.putString(AppUtils.getAppContext(), "loginId", dialog.loginResponse.result.mobile);
                break;
            case 9:
                // no account yet: open third-party registration
                Intent intent = new Intent();
                // The platform is told apart by the map. With no "openid" key the type is "QQ" and
                // the id comes from the dialog. With the key present, for example "openid"→"abc",
                // the type is "WX" and the id is "abc".
                if(dialog.thirdPartyData.get("openid") == null) {
                    intent.putExtra("openId", dialog.openId);
                    intent.putExtra("type", "QQ");
                } else {
                    intent.putExtra("openId", dialog.thirdPartyData.get("openid").toString());
                    intent.putExtra("type", "WX");
                }
                // The map must hold a "nickname" entry here.
                intent.putExtra("nick", dialog.thirdPartyData.get("nickname").toString());
                intent.setClass(AppUtils.getAppContext(), ThirdLoginRegisterActivity.class);
                // Request code 12. Per AppUtils, nothing starts when no BaseActivity is current.
                AppUtils.startActivityForResultSafely(intent, 12);
                break;
        }
    }
}
