/*
 * Header-icon handler set when the subscribed flag is "Y"; it shows the activity's bottom popup at
 * bottom centre of the root layout, with no offset.
 */
package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.ixmevia.android.R;

class ShowPopupClickListener implements View.OnClickListener {
	final FansMyselfHandler handler;

	ShowPopupClickListener(FansMyselfHandler handler) {this.handler = handler;}

	@Override
	public void onClick(View v) {
		handler.activity.bottomPopup.showAtLocation((View) handler.activity.findViewById(R.id.fansMyselfLayout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
