package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

// 新手机号码输入点击监听
class PhoneNumberSubmitListener implements View.OnClickListener {
	/**
	 * Every callback in this class reads and writes fields of this activity directly, so those
	 * fields must stay package-visible.
	 */
	final ModifiedPhoneNumber phoneNumberActivity;

	PhoneNumberSubmitListener(ModifiedPhoneNumber modifiedphonenumber) {
		super();
		this.phoneNumberActivity = modifiedphonenumber;
	}

	@Override
	public void onClick(View v) {
		phoneNumberActivity.newMobile = phoneNumberActivity.mobileInput
				.getText().toString().trim();
		if (TextUtils
				.isEmpty(phoneNumberActivity.newMobile)) {
			DialogUtils.showMessage(phoneNumberActivity, "手机号不能为空！");
		} else if (phoneNumberActivity.newMobile.equals(UserSession.getMobile())) {
			DialogUtils.showMessage(phoneNumberActivity,"请输入与当前绑定不同的手机号码");
		} else {
				// Locked only once the number has passed both checks; the timer finish or the
				// error handler turns it back on.
				phoneNumberActivity.nextButton.setClickable(false);
				phoneNumberActivity.progressDialog.show();
				phoneNumberActivity.sendVerificationCode();
			
		}
	}
}
