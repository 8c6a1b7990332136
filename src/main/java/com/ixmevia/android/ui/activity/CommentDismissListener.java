/*
 * Click handler for the timeout dialog from CommentHandler case 8: it closes that dialog and the
 * activity's progress dialog.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class CommentDismissListener implements View.OnClickListener {
	final CommentHandler handler;
	CommentDismissListener(CommentHandler commenthandler) {
		handler=commenthandler;
	}

	@Override
	public void onClick(View arg0) {
		handler.activity.deleteDialog.dismiss();
		handler.activity.progressDialog.dismiss();
	}

}
