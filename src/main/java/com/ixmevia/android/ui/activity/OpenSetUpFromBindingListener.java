/*
 * Starts SetUpActivity with a slide transition and then finishes the account-binding screen, so
 * that screen is not left behind on the back stack.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OpenSetUpFromBindingListener implements View.OnClickListener {
	final AccountBindingActivity bindingActivity;

	OpenSetUpFromBindingListener(AccountBindingActivity accountbindingactivity) {
		super();
		this.bindingActivity = accountbindingactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(bindingActivity, SetUpActivity.class);
		AppUtils.startActivityWithSlide(intent);
		bindingActivity.finish();
	}
}
