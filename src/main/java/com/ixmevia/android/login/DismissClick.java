/*
 * Click listener that dismisses the confirm dialog of the ThirdPartyLoginView, reached through its
 * LoginHandler.
 */
package com.ixmevia.android.login;

import android.view.View;

class DismissClick implements View.OnClickListener {
	final LoginHandler owner;

	DismissClick(LoginHandler loginhandler) {
		owner = loginhandler;
	}

	@Override
	public void onClick(View view) {
		owner.owner.confirmDialog.dismiss();
	}
}
