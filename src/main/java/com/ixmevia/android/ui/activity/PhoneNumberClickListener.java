/*
 * Submit handler that checks the typed phone number before registration. Empty input and input
 * whose length is not 11 each get a message, while an 11-character number disables submit, shows
 * the loading dialog and calls requestRegister.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class PhoneNumberClickListener implements View.OnClickListener {
	
	final ThirdLoginRegisterActivity activity;
	
	PhoneNumberClickListener(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}

	@Override
	public void onClick(View v) {
		// Read the number at click time so the latest input is used
		activity.phone = activity.phoneEdit.getText().toString();
		if (!TextUtils.isEmpty(activity.phone)) {
			// Length alone decides here: 10 characters are rejected, and any 11 characters pass.
			if (activity.phone.length()==11) {
				activity.loadingDialog.show();
				// Submit stays disabled until the handler's case 0 or 1, or a failure in
				// RegisterRunnable, re-enables it.
				activity.submitButton.setClickable(false);
				activity.requestRegister();				
			} else {
				DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
			}
		} else if (TextUtils.isEmpty(activity.phone)) {
			DialogUtils.showMessage(activity, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}
		
	}

}
