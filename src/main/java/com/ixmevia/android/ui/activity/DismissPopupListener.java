/*
 * Click handler that only closes the activity's popupWindow and leaves the activity open.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
	final CommentActivity activity;
	DismissPopupListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}

}
