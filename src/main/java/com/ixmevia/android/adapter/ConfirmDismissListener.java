/*
 * Closes the delete confirm dialog it was built with; DeleteClickListener puts it on that dialog's
 * dismiss button, so a tap cancels the deletion.
 */
package com.ixmevia.android.adapter;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener{
    
	final DeleteClickListener owner;
	final AlertDialog dialog;
	ConfirmDismissListener(DeleteClickListener deleteClickListener,AlertDialog alertDialog)
	{
		owner = deleteClickListener;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View dismissview) {
		dialog.dismiss();
		
	}
 

}
