/*
 * Click listener for the confirm dialog's cancel button; it simply dismisses the dialog it was
 * built with.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmDialogCancelListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
