/*
 * Set on the retry button by PlazaHandler code 3, after its text changes. A click shows the page's
 * loading dialog; any exception is printed rather than thrown.
 */
package com.ixmevia.android.login;

import android.view.View;

import com.ixmevia.android.utils.LogUtil;

class RetryConnectListener implements View.OnClickListener {
	
	final PlazaHandler handler;

	RetryConnectListener(PlazaHandler handler) {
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
