/*
 * Click handler that dismisses the plaza info activity's detail dialog, which it reaches through
 * the handler that showed the timeout message.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
	
	final PlazaInfoHandler handler;
	DialogDismissClickListener(PlazaInfoHandler handler){
		this.handler=handler;
	
	}
	@Override
	public void onClick(View view) {
	     handler.activity.detailDialog.dismiss();	
		
	}

}
