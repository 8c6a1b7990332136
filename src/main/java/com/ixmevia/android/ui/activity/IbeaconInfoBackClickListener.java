/*
 * Back click: finishes the activity, then replaces the default transition with a slide-in-left,
 * slide-out-right animation.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class IbeaconInfoBackClickListener implements View.OnClickListener {

	final IbeaconInfoActivity activity;

	IbeaconInfoBackClickListener(IbeaconInfoActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
