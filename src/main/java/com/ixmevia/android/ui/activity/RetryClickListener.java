/*
 * Popup action that calls startDelete, closes the popup, and shows the progress dialog that
 * CommentHandler cases 12 and 13 close.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final CommentActivity activity;
	RetryClickListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		activity.startDelete();
		activity.popupWindow.dismiss();
		activity.progressDialog.show();
	}

}
