/*
 * Click listener that closes loadingDialog, the timeout dialog ShopListHandler shows for code 7.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopListDismissListener implements View.OnClickListener {
	final ShopListHandler handler;

	ShopListDismissListener(ShopListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();

	}
}
