/*
 * Header-icon handler left in place when the viewed user is not found in a non-empty followed
 * list. It opens the same follow confirmation dialog as CheckFollowClickListener, with its own
 * cancel and confirm listeners bound to that dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;

class CheckFollowFallbackListener implements View.OnClickListener {
	final CheckSubscribeTask owner;

	CheckFollowFallbackListener(CheckSubscribeTask owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		AlertDialog dia = com.ixmevia.android.utils.DialogUtils.createConfirmDialog(owner.activity, "你确认要关注?");
		((TextView)dia.findViewById(R.id.dismiss_btn)).setOnClickListener(
				new CheckFollowFallbackDismissListener(this, dia));
		((TextView)dia.findViewById(R.id.confirm_btn)).setOnClickListener(
				new CheckFollowFallbackConfirmListener(this, dia));
		dia.show();
	}
}
