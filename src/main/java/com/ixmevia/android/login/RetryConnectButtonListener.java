/*
 * Set on the retry button by PlazaHandler code 1. A click only shows the page's loading dialog;
 * any exception is printed rather than thrown.
 */
package com.ixmevia.android.login;

import android.view.View;

import com.ixmevia.android.utils.LogUtil;

class RetryConnectButtonListener implements View.OnClickListener {
	
	final PlazaHandler handler;

	RetryConnectButtonListener(PlazaHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		try {
			LogUtil.debug("点击重新连接");
			handler.plazaPage.loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
