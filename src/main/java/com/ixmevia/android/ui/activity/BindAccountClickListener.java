/*
 * Opens AccountBindingActivity with a slide transition and finishes ModifiedPhoneNumber, so that
 * screen is not left behind it on the back stack.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class BindAccountClickListener implements View.OnClickListener {

	final ModifiedPhoneNumber activity;

	BindAccountClickListener(ModifiedPhoneNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.startActivityWithSlide(new Intent(activity, AccountBindingActivity.class));
		activity.finish();
	}

}
