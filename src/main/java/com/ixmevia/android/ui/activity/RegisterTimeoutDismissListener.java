/*
 * Dismisses the register activity's wait dialog, which it reaches through the RegisterHandler that
 * showed it for timeout code 4.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * 处理连接超时消息
 *
 */

class RegisterTimeoutDismissListener implements View.OnClickListener{

	 final RegisterHandler handler;
	 
	 RegisterTimeoutDismissListener(RegisterHandler handler){
		 this.handler=handler;
	 }
	@Override
	public void onClick(View view) {
	    handler.activity.waitDialog.dismiss();
	}

}
