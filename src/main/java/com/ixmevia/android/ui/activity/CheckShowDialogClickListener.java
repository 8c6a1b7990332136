/*
 * Header-icon handler set when the subscription check has no list at all; each click builds and
 * shows a new LoginDialog, passing 1 as its second argument.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.ui.widget.LoginDialog;

class CheckShowDialogClickListener implements View.OnClickListener {
	final CheckSubscribeTask owner;

	CheckShowDialogClickListener(CheckSubscribeTask owner) {this.owner = owner;}

	@Override
	public void onClick(View v) {
		new LoginDialog(owner.activity, 1).show();
	}
}
