/*
 * Handles the back icon: closes the password-recovery screen, then opens the login screen through
 * AppUtils' slide transition.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

// "返回"图标的点击事件
class FindPwdBackClickListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdBackClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		AppUtils.startActivityWithSlide(new Intent(activity, LoginActivity.class));
	}
}
