/*
 * Resets the current image on the posting screen on click, and does nothing until a bitmap has
 * been loaded into currentBitmap.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ProcessImageClickListener implements View.OnClickListener {
	final MoreImagePostingActivity postingActivity;

	ProcessImageClickListener(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void onClick(View v) {
		if (postingActivity.currentBitmap != null) {
			postingActivity.resetImage();
		}
	}
}
