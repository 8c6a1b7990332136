/*
 * Drives the countdown shown on nextButton. Each tick decrements the activity's countdownSeconds
 * and shows it with an "s" suffix. Finishing restores the button text, re-enables the button and
 * resets the counter to 60.
 */
package com.ixmevia.android.ui.activity;

import android.os.CountDownTimer;

class FindPwdCountDownTimer extends CountDownTimer {

	final FindPwdActivity activity;

	/**
	 * Constructor
	 * 
	 * @param millisInFuture
	 *            Millisecond
	 * @param countDownInterval
	 *            Interval
	 */
	FindPwdCountDownTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.nextButton.setText("获取验证码");
		activity.nextButton.setClickable(true);
		activity.countdownSeconds = 60;
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// The counter is decremented before it is shown, so with a start of 60 the first tick
		// shows 59s.
		activity.countdownSeconds--;
		activity.nextButton.setText(activity.countdownSeconds + "s");

	}

}
