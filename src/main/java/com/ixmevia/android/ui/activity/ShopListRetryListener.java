/*
 * Retry button listener that ShopListHandler sets for code 4; it calls registerRefresh and only
 * prints any exception, which leaves the error screen unchanged.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopListRetryListener implements View.OnClickListener {
	final ShopListHandler handler;

	ShopListRetryListener(ShopListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		try {
			handler.activity.registerRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
