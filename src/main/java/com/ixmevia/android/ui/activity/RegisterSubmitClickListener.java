/*
 * Validates the register form on submit. It reads phone and password into the activity, and when
 * both are present and the phone has exactly 11 characters, it disables submit and calls
 * enableCodeButton.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class RegisterSubmitClickListener implements View.OnClickListener{

	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
     activity.phone = activity.phoneEdit.getText().toString();
     activity.password= activity.passwordEdit.getText().toString();
		if ((!TextUtils.isEmpty(activity.phone)) && (!TextUtils.isEmpty(activity.password))) {
                // Only the length is checked, so a 10-character entry gets the wrong-number
                // message. An empty phone is reported before an empty password.
                if (activity.phone.length() == 11) {
                      activity.submitButton.setClickable(false);
                      activity.enableCodeButton();
                }else {
                	DialogUtils.showMessage(activity, "请输入正确的手机号！");
                }
           }else if (TextUtils.isEmpty(activity.phone)) {
                DialogUtils.showMessage(activity, "手机号不能为空！");
           }else if (TextUtils.isEmpty(activity.password)) {
                DialogUtils.showMessage(activity, "密码不能为空！");
           }
	}
	
	
}
