/*
 * Closes the login screen with the animprv_in and animprv_out animations, applied right after
 * finish so they govern this exit.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import com.ixmevia.android.R;

class LoginCloseClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);

	}

}
