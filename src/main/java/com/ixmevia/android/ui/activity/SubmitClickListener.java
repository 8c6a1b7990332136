package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

/**
 * Checks the three password fields (old and new filled, confirmation equal to the new password),
 * then shows the loading dialog and submits.
 */
class SubmitClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	SubmitClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(activity.oldPassword)) {
			DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801");
		} else if (TextUtils.isEmpty(activity.newPassword)) {
			DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
		} else if (!activity.newPassword.equals(activity.confirmPassword)) {
			DialogUtils.showMessage(activity, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
		} else {
			activity.loadingDialog.show();
			activity.startSubmit();
		}
	}

}
