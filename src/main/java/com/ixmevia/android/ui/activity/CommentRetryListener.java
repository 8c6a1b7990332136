/*
 * Retry button wired by CommentHandler case 4: it shows the progress dialog and calls startLoad
 * again. Any exception is printed and the click ends there.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {
	final CommentHandler handler;
	CommentRetryListener(CommentHandler commenthandler) {
		handler=commenthandler;
	}

	@Override
	public void onClick(View v) {
		try {
			handler.activity.progressDialog.show();
			handler.activity.startLoad();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
