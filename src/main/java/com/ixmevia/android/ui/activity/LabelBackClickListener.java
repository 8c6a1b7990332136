/*
 * Back click that only finishes LabelActivity, with no custom transition animation.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class LabelBackClickListener implements View.OnClickListener {

	final LabelActivity activity;

	LabelBackClickListener(LabelActivity activity2) {
		this.activity = activity2;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
