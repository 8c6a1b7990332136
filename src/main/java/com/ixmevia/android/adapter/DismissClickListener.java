/*
 * Closes the fans adapter's confirmDialog, which is the timeout dialog that SubscribeHandler
 * stores there.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SubscribeHandler owner;

	DismissClickListener(SubscribeHandler subscribeHandler){
		owner=subscribeHandler;
		
	}

	@Override
	public void onClick(View v) {
		owner.owner.confirmDialog.dismiss();
		
	}

}
