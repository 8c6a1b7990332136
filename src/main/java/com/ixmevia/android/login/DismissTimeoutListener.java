/*
 * Closes the timeout dialog that PlazaHandler keeps in errorDialog when it handles code 4.
 */
package com.ixmevia.android.login;

import android.view.View;

class DismissTimeoutListener implements View.OnClickListener {
	
	final PlazaHandler handler;

	DismissTimeoutListener(PlazaHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.errorDialog.dismiss();
	}

}
