/*
 * Closes the image-posting screen without setting a result and replaces the default exit
 * transition with the slide-out-bottom animation.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

//click listener for the close button
class CloseActivityListener implements View.OnClickListener {
	final MoreImagePostingActivity postingActivity;

	CloseActivityListener(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void onClick(View v) {
		postingActivity.finish();
		// Called after finish() so that it overrides the transition of this exit.
		postingActivity.overridePendingTransition(R.anim.no_slide,
				R.anim.silde_out_bottom);
	}
}
