/*
 * Header-icon handler set when the viewed user is among those followed; it shows the activity's
 * bottom popup anchored to the root layout, at bottom centre with no offset.
 */
package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.ixmevia.android.R;

class CheckShowPopupClickListener implements View.OnClickListener {
	final CheckSubscribeTask owner;

	CheckShowPopupClickListener(CheckSubscribeTask owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		owner.activity.bottomPopup.showAtLocation((View) owner.activity.findViewById(R.id.fansMyselfLayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
