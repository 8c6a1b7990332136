/*
 * Closes the preview screen as cancelled. It sets result code 1 with an empty intent, finishes,
 * and replaces the exit transition with the slide-out-bottom animation.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.R;

class CancelPreviewClickListener implements View.OnClickListener {
	final MoreImagePreviewActivity previewActivity;

	CancelPreviewClickListener(
			MoreImagePreviewActivity moreimagepreviewactivity) {
		super();
		this.previewActivity = moreimagepreviewactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// PreviewMessageHandler's message 4 also finishes with result code 1, so the caller
		// handles both exits alike.
		previewActivity.setResult(1, intent);
		previewActivity.finish();
		previewActivity.overridePendingTransition(R.anim.no_slide,
				R.anim.silde_out_bottom);
	}
}
