/*
 * Drives the send-code countdown on the register screen. Each tick lowers countdownSeconds and
 * shows it, so 60 becomes "59s" on the first tick. Finishing restores the button label, makes it
 * clickable and resets the count to 60.
 */
package com.ixmevia.android.ui.activity;

import android.os.CountDownTimer;

class CodeCountDownTimer2 extends CountDownTimer{
	
	
	final RegisterActivity activity;


     CodeCountDownTimer2(RegisterActivity  activity,long millisInFuture, long countDownInterval){
         super(millisInFuture, countDownInterval);
         this.activity=activity;
     }

     @Override
     public void onFinish() {
          activity.sendCodeButton.setText("获取验证码");
          activity. sendCodeButton.setClickable(true);
          activity.countdownSeconds = 60;
     }

     @Override
     public void onTick(long millisUntilFinished) {
           activity.countdownSeconds = activity.countdownSeconds -1;
           activity.sendCodeButton.setText(activity.countdownSeconds+"s");
     }
}
