/*
 * Main-thread handler for the register screen's results, where each message code restores the
 * button and view state. RegisterRequestTask sends 0 with an error text in obj, 1 for a response
 * code other than "0", 2 for success, 6 for no network and 7 for a timeout. Code 3 starts the
 * send-code countdown, code 5 reports a code-request failure with codeResponse.msg, and code 4
 * shows a timeout dialog.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

class RegisterHandler extends Handler {
	
	final  RegisterActivity activity;
	
	 RegisterHandler(RegisterActivity  activity){
		this.activity=activity;
		
	 }

	@Override
	public void handleMessage(Message message) {
	
		  switch (message.what)
         {

         case 0:
        	 // Re-enables submit, which RegisterSubmitClickListener disabled before the request.
        	 String strvalue = (String) message.obj;
           DialogUtils.showMessage(activity, strvalue);
           activity.submitButton.setClickable(true);
           return;
         case 1:
           activity.submitButton.setClickable(true);
           DialogUtils.showMessage(activity, activity.registerResponse.msg);
           activity.formLayout.setVisibility(View.VISIBLE);
           activity.progressView.setVisibility(View.GONE);
           activity.hintView.setVisibility(View.GONE);
           activity.doneView.setVisibility(View.GONE);
           return;
         case 2:
        	 activity.finishWithResult();
           LogUtil.debug("onPostExecute");
           activity. progressView.setVisibility(View.GONE);
           activity.hintView.setVisibility(View.GONE);
           activity.doneView.setVisibility(View.GONE);
           return;
        
         case 3:
        	 activity.sendCodeButton.setClickable(false);
             // 60 * 1000 ms gives a 60-second countdown, matching the 60 that CodeCountDownTimer2
             // restores when it finishes.
             activity.startCountdown(60 * 1000);
             activity. progressView.setVisibility(View.GONE);
             activity.hintView.setVisibility(View.GONE);
             activity.doneView.setVisibility(View.GONE);
           return;
         case 4:
        	 // The dialog is shown only while the activity is alive; otherwise the timeout is
        	 // dropped.
        	 if (activity.isAlive) {
                 activity.waitDialog = DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new RegisterTimeoutDismissListener(this));
             }
           return;
        
         case 5:
           DialogUtils.showMessage(activity, activity.codeResponse.msg);
           activity.sendCodeButton.setClickable(true);
           activity.formLayout.setVisibility(View.VISIBLE);
           activity.progressView.setVisibility(View.GONE);
           activity.hintView.setVisibility(View.GONE);
           activity.doneView.setVisibility(View.GONE);
           return;
         case 6:
           DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
           // Re-enables both buttons and shows the form again so the user can retry after
           // reconnecting.
           activity.sendCodeButton.setClickable(true);
           activity.submitButton.setClickable(true);
          activity. progressView.setVisibility(View.GONE);
           activity.formLayout.setVisibility(View.VISIBLE);
           return;

         case 7:
        	 if(activity.isAlive){
                 // Unlike code 4, the button on this dialog uses RegisterTimeoutRetryListener.
                 activity.waitDialog = DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new RegisterTimeoutRetryListener(this));
        	 }
           return;
      
         default: return;
         
         }
        
        
       
	}
}
