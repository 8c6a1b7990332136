package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * Close button of the avatar screen.
 */
class CloseButtonListener implements View.OnClickListener {
	final ChangeMyselfImageActivity activity;

	CloseButtonListener(ChangeMyselfImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
