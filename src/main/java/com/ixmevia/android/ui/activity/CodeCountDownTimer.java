/*
 * Drives the resend countdown on the phone-number screen. Each tick decrements the shared
 * countdownSeconds and shows it on nextButton; the finish restores the button's label, makes it
 * clickable and resets the counter to 60.
 */
package com.ixmevia.android.ui.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
	final ModifiedPhoneNumber phoneNumberActivity;

	CodeCountDownTimer(ModifiedPhoneNumber modifiedphonenumber,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onFinish() {
		phoneNumberActivity.nextButton.setText("获取验证码");
		phoneNumberActivity.nextButton.setClickable(true);
		phoneNumberActivity.countdownSeconds = 60;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The counter drops by one per tick whatever interval was passed, so from 60 the first
		// tick shows "59s".
		phoneNumberActivity.countdownSeconds--;
		phoneNumberActivity.nextButton
				.setText(phoneNumberActivity.countdownSeconds
						+ "s");
	}
}
