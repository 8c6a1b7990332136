/*
 * Handles a tap on a mall subscribe button. It creates a loading dialog on the owning
 * MallSubscribeAdapter and stores the row's id as mallId. Only when that id is non-empty does it
 * show the dialog and start a SubscribeTask.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.CircleAvatarHolder;

@SuppressLint("NewApi")
class SubscribeClickListener implements View.OnClickListener {
	final MallSubscribeAdapter owner;
    public int position=0;
    
	public CircleAvatarHolder item;

	public SubscribeClickListener(MallSubscribeAdapter adapter, int position, CircleAvatarHolder item) {
		this.owner = adapter;
		this.position=position;
		this.item = item;
	}
	@Override
	public void onClick(View v) {

		// The dialog is created on every tap but shown only when an id exists; the task reads
		// mallId from the owner rather than from this listener.
		owner.progressDialog = DialogUtils.createLoadingDialog(
				owner.context, false);
		owner.mallId = owner.items.get(position).id;
		if(!TextUtils.isEmpty(owner.mallId)){
		owner.progressDialog.show();
		new SubscribeTask(this).execute(new Void[] {});
		}
	}
}
