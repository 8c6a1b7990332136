/*
 * Click listener that opens RegisterActivity through the animated AppUtils helper; it does not ask
 * for a result, so no request code is passed.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.RegisterActivity;
import com.ixmevia.android.utils.AppUtils;

class OpenRegisterClick implements View.OnClickListener {
	final ThirdPartyLoginView owner;

	OpenRegisterClick(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(AppUtils.getAppContext(), RegisterActivity.class);
		AppUtils.startActivityWithAnim(intent);
	}
}
