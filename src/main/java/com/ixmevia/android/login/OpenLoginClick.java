/*
 * Click listener that opens LoginActivity for a result with request code 4, using the AppUtils
 * helper that starts it with an animation.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.LoginActivity;
import com.ixmevia.android.utils.AppUtils;

class OpenLoginClick implements View.OnClickListener {
	final ThirdPartyLoginView owner;

	OpenLoginClick(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(AppUtils.getAppContext(), LoginActivity.class);
		AppUtils.startActivityForResultWithAnim(intent, 4);
	}
}
