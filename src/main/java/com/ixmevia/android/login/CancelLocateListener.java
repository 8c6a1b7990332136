/*
 * Closes the city-switch confirmation dialog on cancel, without loading plazas for the located
 * city.
 */
package com.ixmevia.android.login;

import android.app.AlertDialog;
import android.view.View;

class CancelLocateListener implements View.OnClickListener {
	
	final PlazaHandler handler;
	final AlertDialog dialog;

	CancelLocateListener(PlazaHandler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
