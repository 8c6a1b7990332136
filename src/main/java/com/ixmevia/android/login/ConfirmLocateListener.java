/*
 * On the confirm button, reloads the plaza list for the city id that CityLocateTask put in the
 * page's title, then closes the confirmation dialog.
 */
package com.ixmevia.android.login;

import android.app.AlertDialog;
import android.view.View;

import com.ixmevia.android.utils.LogUtil;

class ConfirmLocateListener implements View.OnClickListener {
	
	final PlazaHandler handler;
	final AlertDialog dialog;

	ConfirmLocateListener(PlazaHandler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		LogUtil.info("定位成功" + handler.plazaPage.title);
		handler.plazaPage.loadPlazasByCity();
		dialog.dismiss();
	}
}
