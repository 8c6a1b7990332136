/*
 * Header-icon handler that the subscription check sets when the followed list is empty. It opens a
 * follow confirmation dialog and wires the cancel and confirm buttons to listeners that hold the
 * same dialog instance.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;

class CheckFollowClickListener implements View.OnClickListener {
	final CheckSubscribeTask owner;

	CheckFollowClickListener(CheckSubscribeTask owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		AlertDialog dia = com.ixmevia.android.utils.DialogUtils.createConfirmDialog(owner.activity, "你确认要关注?");
		((TextView)dia.findViewById(R.id.dismiss_btn)).setOnClickListener(
				new CheckFollowDialogDismissListener(this, dia));
		((TextView)dia.findViewById(R.id.confirm_btn)).setOnClickListener(
				new CheckFollowDialogConfirmListener(this, dia));
		dia.show();
	}
}
