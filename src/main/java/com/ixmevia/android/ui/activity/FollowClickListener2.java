/*
 * Header-icon handler set by the message handler when the subscribed flag is not "Y". It opens the
 * follow confirmation dialog and wires its cancel and confirm buttons to listeners that hold the
 * same dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;

class FollowClickListener2 implements View.OnClickListener {
	final FansMyselfHandler handler;

	FollowClickListener2(FansMyselfHandler handler) {this.handler = handler;}

	@Override
	public void onClick(View v) {
		AlertDialog dia = com.ixmevia.android.utils.DialogUtils.createConfirmDialog(handler.activity, "你确认要关注?");
		((TextView)dia.findViewById(R.id.dismiss_btn)).setOnClickListener(
				new FollowDialogDismissListener(this, dia));
		((TextView)dia.findViewById(R.id.confirm_btn)).setOnClickListener(
				new FollowDialogConfirmListener(this, dia));
		dia.show();
	}
}
