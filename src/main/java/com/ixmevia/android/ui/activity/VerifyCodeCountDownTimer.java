/*
 * Drives the send-code button during the resend wait. Each tick lowers activity.countdownSeconds
 * by one and shows it as "Ns", and onFinish restores the label, makes the button clickable and
 * resets the count to 60.
 */
package com.ixmevia.android.ui.activity;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {

	final ThirdLoginRegisterActivity activity;
	
	VerifyCodeCountDownTimer(ThirdLoginRegisterActivity thirdlogin, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = thirdlogin;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		activity.sendCodeButton.setClickable(true);
		// The reset prepares the next countdown, since onTick counts from this field and not from
		// millisUntilFinished.
		activity.countdownSeconds = 60;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Example: starting from 60, the first tick shows "59s".
		activity.countdownSeconds = activity.countdownSeconds - 1;
		activity.sendCodeButton.setText(activity.countdownSeconds + "s");
	}

}
