/*
 * Handler that applies the results of third-party authorization and of the app login call to a
 * ThirdPartyLoginView. Codes 2 to 4 come from authorization callbacks, and code 4 stores the user
 * info and starts the login task. Codes 0 and 6 to 10 come from the login task. Code 8 saves the
 * session in preferences and refreshes the main fragment, code 9 opens registration with profile
 * data, and the rest report errors.
 */
package com.ixmevia.android.login;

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
	final ThirdPartyLoginView owner;

	LoginHandler(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0: // '\0'
			owner.loadingDialog.dismiss();
			String error = (String) message.obj;
			DialogUtils.showMessage(owner.context, error);
			break;
		case 2: // '\002'
			// A duration of 0 equals Toast.LENGTH_SHORT.
			Toast.makeText(owner.context, R.string.cancel_login, 0).show();
			break;
		case 3: // '\003'
			Toast.makeText(owner.context, R.string.auth_failed, 0).show();
			break;
		case 4: // '\004'
			Toast.makeText(owner.context, R.string.auth_success, 0).show();
			// obj is the array built in onComplete, with the platform name at index 0 and the user
			// info map at index 1.
			Object aobj[] = (Object[]) message.obj;
			String s = (String) aobj[0];
			owner.userInfo = (HashMap) aobj[1];
			// The dialog stays open until one of the login task's result codes dismisses it.
			owner.loadingDialog.show();
			owner.startLoginTask();
			break;
		case 6: // '\006'
			owner.loadingDialog.dismiss();
			DialogUtils.showMessage(owner.context,
					"\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");
			break;
		case 7: // '\007'
			owner.loadingDialog.dismiss();
			// The dialog is stored on the owner so that DismissClick can close it later.
			owner.confirmDialog = DialogUtils.showMessageDialog(owner.context,
					"\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!",
					new DismissClick(this));
			break;
		case 9: // '\t'
			// No account bound yet: QQ info has no "openid" key, WeChat info does
			Intent intent = new Intent();
			if (owner.userInfo.get("openid") == null) {
				intent.putExtra("openId", owner.openId);
				intent.putExtra("type", "QQ");
				// In this branch openId comes from the value set in onComplete from the platform's
				// stored user id, not from the info map.
				intent.putExtra("avatar",
						owner.userInfo.get("figureurl_qq_2").toString());
				// The gender string is matched against two fixed values that map to M and F;
				// anything else becomes N.
				if (owner.userInfo.get("gender").toString().equals("男")) {
					intent.putExtra("sex", "M");
				} else if (owner.userInfo.get("gender").toString().equals("女")) {
					intent.putExtra("sex", "F");
				} else {
					intent.putExtra("sex", "N");
				}
			} else {
				intent.putExtra("openId", owner.userInfo.get("openid")
						.toString());
				intent.putExtra("type", "WX");
				intent.putExtra("avatar", owner.userInfo.get("headimgurl")
						.toString());
				// Both branches reduce sex to the same M, F or N codes before registration is
				// opened.
				if (owner.userInfo.get("sex").toString().equals("1")) {
					intent.putExtra("sex", "M");
				} else if (owner.userInfo.get("sex").toString().equals("2")) {
					intent.putExtra("sex", "F");
				} else {
					intent.putExtra("sex", "N");
				}

			}
			intent.putExtra("nick", owner.userInfo.get("nickname").toString());
			intent.setClass(owner.context, ThirdLoginRegisterActivity.class);
			// Request code 12 identifies this registration launch when its result returns.
			AppUtils.startActivityForResultSafely(intent, 12);
			owner.loadingDialog.dismiss();
			break;
		case 10: // '\n'
			owner.loadingDialog.dismiss();
			DialogUtils.showMessage(owner.context, owner.loginResponse.msg);
			break;
		case 8: // '\b'
			owner.loadingDialog.dismiss();
			// Most values come from the login response; loginId reuses the mobile number, and
			// openId and type come from the owner.
			PrefsUtil.putString(owner.context, "userId",
					owner.loginResponse.result.userId);
			PrefsUtil.putString(owner.context, "mobile",
					owner.loginResponse.result.mobile);
			PrefsUtil.putString(owner.context, "sid",
					owner.loginResponse.result.sid);
			PrefsUtil.putString(owner.context, "pdisturb",
					owner.loginResponse.result.pdisturb);
			PrefsUtil.putString(owner.context, "avatar",
					owner.loginResponse.result.avatar);
			PrefsUtil.putString(owner.context, "nick",
					owner.loginResponse.result.nick);
			PrefsUtil.putString(owner.context, "sex",
					owner.loginResponse.result.sex);
			PrefsUtil.putString(owner.context, "vibrate",
					owner.loginResponse.result.vibrate);
			PrefsUtil.putString(owner.context, "openId", owner.openId);
			PrefsUtil.putBoolean(owner.context, "isLogin", true);
			PrefsUtil.putString(owner.context, "loginId",
					owner.loginResponse.result.mobile);
			PrefsUtil.putString(owner.context, "type", owner.loginType);
			PrefsUtil.putString(owner.context, "cAvatar",
					owner.loginResponse.result.cAvatar);
			// Called only after every preference is written, so the fragment sees the new session.
			owner.mainFragment.updateContent();
			break;
		default:
			break;
		}
	}
}
