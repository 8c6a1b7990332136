/*
 * Shows the folder popup below folderLayout on click. The bottom animation style is set first
 * because a popup takes its animation when it is shown.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class ShowPopupListener2 implements View.OnClickListener {
	final MoreImagePostingActivity postingActivity;

	ShowPopupListener2(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void onClick(View v) {
		postingActivity.folderPopup.setAnimationStyle(R.style.AnimBottom);
		postingActivity.folderPopup.showAsDropDown(postingActivity.folderLayout);
	}
}
