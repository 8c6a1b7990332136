/*
 * Cancel button of the bottom popup; it dismisses the popup and has no other effect.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final FansMyselfNoBottomActivity activity;

	PopupDismissClickListener(FansMyselfNoBottomActivity activity) {this.activity = activity;}

	@Override
	public void onClick(View v) {
		activity.bottomPopup.dismiss();
	}
}
