/*
 * Dismisses the timeout dialog that PostHandler opened with this listener attached.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class ReconnectDismissListener implements View.OnClickListener {
	final PostHandler handler;

	ReconnectDismissListener(PostHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.adapter.reconnectDialog.dismiss();
	}
}
