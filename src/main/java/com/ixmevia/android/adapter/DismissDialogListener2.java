/*
 * Click listener that dismisses the error dialog currently stored on the adapter it reaches
 * through the subscribe handler.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final MallSubscribeHandler handler;
	DismissDialogListener2(MallSubscribeHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.adapter.errorDialog.dismiss();
	}
}
