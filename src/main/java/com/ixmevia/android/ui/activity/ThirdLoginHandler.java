/*
 * Main-thread receiver for the integer codes sent by RegisterRunnable, GetCodeRunnable2 and
 * LoginRunnable; each case first dismisses the loading dialog that the click handlers showed. It
 * reads the response objects those workers stored on the activity, toggles the form, hint, loading
 * and retry views, and re-enables buttons after failures. A successful registration (2) chains
 * into requestLogin, and a sent code (3) starts a 60000 ms countdown. A successful login (8) saves
 * the user profile to preferences and closes the screen.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;

// Applies the results of the register, verification code and login workers on the main thread
class ThirdLoginHandler extends Handler {
	
	final ThirdLoginRegisterActivity activity;
	
	ThirdLoginHandler(ThirdLoginRegisterActivity thirdlogin) {
		super();
		activity = thirdlogin;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// Generic failure: obj holds the text the worker set, and submit is re-enabled in case
			// a register request had disabled it.
			case 0:
				activity.loadingDialog.dismiss();
				String error = (String) message.obj;
				DialogUtils.showMessage(activity, error);
				activity.submitButton.setClickable(true);
				break;
			case 1:
				activity.loadingDialog.dismiss();
				activity.submitButton.setClickable(true);
				DialogUtils.showMessage(activity, activity.registerResponse.msg);
				// Registration was refused by the server, so the retry view replaces the form,
				// hint and loading views.
				activity.retryView.setVisibility(View.VISIBLE);
				activity.formView.setVisibility(View.GONE);
				activity.hintView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				break;
			case 2:
				activity.loadingDialog.dismiss();
				// requestLogin runs next, and its worker's reply arrives later as a separate
				// message.
				activity.requestLogin();
				LogUtil.debug("onPostExecute");
				activity.formView.setVisibility(View.GONE);
				activity.hintView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				break;
			case 3:
				activity.loadingDialog.dismiss();
				activity.sendCodeButton.setClickable(false);
				// 60000L is 60 seconds, which matches the 60 that VerifyCodeCountDownTimer resets
				// countdownSeconds to.
				activity.startCountdown(60000L);
				activity.formView.setVisibility(View.GONE);
				activity.hintView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				break;
			case 4:
				activity.loadingDialog.dismiss();
				// The dialog is only shown while activity.isAlive is true, and it is kept in
				// activity.dialog so its listener can dismiss it.
				if (activity.isAlive) {
					activity.dialog = DialogUtils.showMessageDialog(activity, 
							"\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new ThirdLoginRetryDialogListener(this));
				}
				break;
			case 5:
				activity.loadingDialog.dismiss();
				DialogUtils.showMessage(activity, activity.codeResponse.msg);
				// SendCodeClickListener disabled send-code before the request, so it is re-enabled
				// here to allow another try.
				activity.sendCodeButton.setClickable(true);
				activity.retryView.setVisibility(View.VISIBLE);
				activity.formView.setVisibility(View.GONE);
				activity.hintView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				break;
			case 6:
				activity.loadingDialog.dismiss();
				DialogUtils.showMessage(activity, "\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");
				// Only the form and retry views are hidden here; the hint and loading views keep
				// their current state.
				activity.formView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.GONE);			
				break;	
			case 7:
				activity.loadingDialog.dismiss();
				if (activity.isAlive) {
					// Same as case 4 but with the timeout listener; the register and login workers
					// send this code.
					activity.dialog = DialogUtils.showMessageDialog(activity, 
							"\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new ThirdLoginTimeoutDialogListener(this));
				}
				break;
			case 8:
		        // Store the logged-in user's data
		        PrefsUtil.putString(activity, "userId", activity.loginResponse.result.userId);
		        PrefsUtil.putString(activity, "mobile", activity.loginResponse.result.mobile);
		        PrefsUtil.putString(activity, "sid", activity.loginResponse.result.sid);
		        PrefsUtil.putString(activity, "pdisturb", activity.loginResponse.result.pdisturb);
		        
		        PrefsUtil.putString(activity, "avatar", activity.loginResponse.result.avatar);
		        PrefsUtil.putString(activity, "cAvatar", activity.loginResponse.result.cAvatar);
		        PrefsUtil.putString(activity, "nick", activity.loginResponse.result.nick);
		        PrefsUtil.putString(activity, "sex", activity.loginResponse.result.sex);
		        PrefsUtil.putString(activity, "vibrate", activity.loginResponse.result.vibrate);
		        // openId and type come from the activity rather than the reply, so they record
		        // what was sent in the login request.
		        PrefsUtil.putString(activity, "openId", activity.openId);
		        PrefsUtil.putBoolean(activity, "isLogin", true);
		        // loginId is set to the reply's mobile number, the same value stored under the
		        // mobile key.
		        PrefsUtil.putString(activity, "loginId", activity.loginResponse.result.mobile);
		        PrefsUtil.putString(activity, "type", activity.type);
		        
				// finish runs only after all preferences have been written.
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			default:
				break;
		}
	}
}
