/*
 * Dismisses the register activity's wait dialog that RegisterHandler shows for timeout code 7.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RegisterTimeoutRetryListener implements View.OnClickListener{

	 final RegisterHandler handler;
	 
	 RegisterTimeoutRetryListener(RegisterHandler handler){
		 this.handler=handler;
	 }
	@Override
	public void onClick(View view) {
	    handler.activity.waitDialog.dismiss();
		
	}

}
