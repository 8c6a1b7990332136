/*
 * Runs on the UI thread and turns the codes posted by the verification-code and password-reset
 * runnables into UI changes. Codes 0 to 3 and 5 also hide blockLayout, rootLayout and titleLayout.
 * Most codes re-enable sendCodeButton or nextButton, which the click listeners disable before a
 * request. Code 1 reads findPwdResponse and code 5 reads getCodeResponse, which the runnables
 * assign before sending. Codes 7 and 8 store a timeout dialog in loadingDialog, and its button
 * only dismisses it.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

class FindPwdHandler extends Handler {

	final FindPwdActivity activity;

	FindPwdHandler(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 请求结果异常,提示错误信息
			activity.sendCodeButton.setClickable(true);
			String errorMsg = (String) msg.obj;
			DialogUtils.showMessage(activity, errorMsg);
			activity.blockLayout.setVisibility(View.GONE);
			activity.rootLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			break;
		case 1:
			// 密码修改失败,提示服务端返回的信息
			activity.sendCodeButton.setClickable(true);
			DialogUtils.showMessage(activity, activity.findPwdResponse.msg);
			activity.stepLayout.setVisibility(View.VISIBLE);
			activity.blockLayout.setVisibility(View.GONE);
			activity.rootLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			break;
		case 2:
			// 密码修改成功
			activity.sendCodeButton.setClickable(true);
			activity.goToLogin();
			LogUtil.debug("onPostExecute");
			activity.blockLayout.setVisibility(View.GONE);
			activity.rootLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			break;
		case 3:
			// send count down
			activity.nextButton.setClickable(false);
			// Passes 60 * 1000 = 60000 ms to startCountdown. nextButton stays unclickable until
			// something re-enables it, such as FindPwdCountDownTimer.onFinish.
			activity.startCountdown(60 * 1000);
			activity.blockLayout.setVisibility(View.GONE);
			activity.rootLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			break;

		case 5:
			// 显示错误
			DialogUtils.showMessage(activity, activity.getCodeResponse.msg);
			activity.nextButton.setClickable(true);
			activity.stepLayout.setVisibility(View.VISIBLE);
			activity.blockLayout.setVisibility(View.GONE);
			activity.rootLayout.setVisibility(View.GONE);
			activity.titleLayout.setVisibility(View.GONE);
			break;

		case 6:
			activity.sendCodeButton.setClickable(true);
			DialogUtils.showMessage(activity, "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u68c0\u67e5\u7f51\u7edc\uff01");
			break;
		case 7:
			activity.sendCodeButton.setClickable(true);
			// The dialog is shown only while isAlive is true; otherwise only sendCodeButton is
			// re-enabled.
			if (activity.isAlive) {
				activity.loadingDialog = DialogUtils.showMessageDialog(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new FindPwdRetryDialogListener(this));
			}
			break;
		case 8:
			if (activity.isAlive) {
				activity.loadingDialog = DialogUtils.showMessageDialog(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new FindPwdRetryDialogListenerB(this));
			}
			break;
		default:
			break;
		}
	}
}
