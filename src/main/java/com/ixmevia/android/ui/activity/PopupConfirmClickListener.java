/*
 * Confirm button of the bottom popup: it calls the activity's hide-bar registration first, then
 * dismisses the popup.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
	final FansMyselfNoBottomActivity activity;

	PopupConfirmClickListener(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void onClick(View v) {
		activity.registerHideBar();
		activity.bottomPopup.dismiss();
	}
}
