package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

/**
 * Only an empty number is rejected here, with no length check, and then requestCode runs.
 */
class SendCodeClickListener implements View.OnClickListener {

	final ThirdLoginRegisterActivity activity;
	
	SendCodeClickListener(ThirdLoginRegisterActivity thirdlogin) {
		activity = thirdlogin;
	}
	
	@Override
	public void onClick(View v) {
		// Read the number at click time so the latest input is used
		activity.phone = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(activity.phone)) {
			DialogUtils.showMessage(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		} else {
			activity.loadingDialog.show();
			// The button is disabled so the request cannot be sent twice while it runs.
			activity.sendCodeButton.setClickable(false);
			activity.requestCode();
		}
	}

}
