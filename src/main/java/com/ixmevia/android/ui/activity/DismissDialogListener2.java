/*
 * Dialog button handler that only dismisses the dialog it belongs to and leaves the floor activity
 * it holds untouched.
 */
package com.ixmevia.android.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{
	
	final  PlazaFloorActivity activity;
	
    DismissDialogListener2(PlazaFloorActivity activity){
    	this.activity=activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
