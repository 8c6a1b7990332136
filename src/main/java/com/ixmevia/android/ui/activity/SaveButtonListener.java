package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the popup of built-in avatars; picking one there uploads it (ChoiceClickListener).
 */
class SaveButtonListener implements View.OnClickListener {
	final ChangeMyselfImageActivity activity;

	SaveButtonListener(ChangeMyselfImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

}
