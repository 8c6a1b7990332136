/*
 * Click listener that closes loadingDialog, the timeout dialog ShopInfoHandler shows for code 0.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopInfoDismissListener implements View.OnClickListener {
	final ShopInfoHandler handler;

	ShopInfoDismissListener(ShopInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();

	}

}
