/*
 * Set on the retry button after a timeout (PlazaHandler code 4). A click shows the page's loading
 * dialog and prints any exception.
 */
package com.ixmevia.android.login;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	
	final PlazaHandler handler;

	ShowDialogClickListener(PlazaHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		try {
			handler.plazaPage.loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
