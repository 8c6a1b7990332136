/*
 * Handles the send-code button. It reads the phone field into activity.phone and asks for a number
 * when the field is empty; otherwise it starts checkRegisterStatus.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class PhoneSendCodeClickListener implements View.OnClickListener{

	final RegisterActivity activity;
	
	PhoneSendCodeClickListener(RegisterActivity activity){
		
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
    activity.phone = activity.phoneEdit.getText().toString();
		
	      if(TextUtils.isEmpty(activity.phone)){
          DialogUtils.showMessage(activity, "请输入手机号码");
         }else{
	    // Disabled first so repeated taps do nothing. RegisterHandler codes 5 and 6 and the
	    // countdown's finish make it clickable again.
	    activity.sendCodeButton.setClickable(false);	
	    activity.checkRegisterStatus();
         }
		
	}
	
	
	
}
