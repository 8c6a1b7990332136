/*
 * Starts a subscribe request for one row of the fans list. It records the row's userId and
 * position on the FansAdapter, then shows a loading dialog and runs SubscribeTask2, which reads
 * those fields and the holder kept here.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.api.AttentionHelper;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.UserAvatarHolder;

@SuppressLint("NewApi")
class SubscribeClickListener2 implements View.OnClickListener {
	
	final FansAdapter owner;
	public int position=0;
	UserAvatarHolder holder;
	public SubscribeClickListener2(FansAdapter adapter, int position,
			UserAvatarHolder viewHolder) {
		owner = adapter;
		this.position = position;
		this.holder = viewHolder;
	}


	@Override
	public void onClick(View arg0) {

		// A new loading dialog and a new AttentionHelper replace the adapter's previous ones on
		// every click.
		owner.progressDialog = DialogUtils.createLoadingDialog(owner.context, false);
		owner.dataService = new AttentionHelper();
		owner.pendingUserId = owner.items.get(position).userId;
		owner.selectedPosition = position;
		// With an empty userId, nothing is shown or sent, but pendingUserId and selectedPosition
		// have already been overwritten.
		if (!TextUtils.isEmpty(owner.pendingUserId)) {
			owner.progressDialog.show();
			SubscribeTask2 task=new SubscribeTask2(this);
			task.execute();
		}
	}

}
