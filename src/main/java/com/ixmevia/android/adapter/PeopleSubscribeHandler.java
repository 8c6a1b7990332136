/*
 * Turns SubscribeUserTask's what codes into UI updates for AttentionPeopleAdapter on the thread
 * that created it. Failure codes 0, 1, 3 and 4 clear targetUserId, close the progress dialog and
 * show a message; code 4 also keeps a retry dialog on the adapter. Codes 2 and 5 set the row's
 * badge and write subscribed "Y" or "N" into the item at the adapter's stored position.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.CircleUserHolder;

class PeopleSubscribeHandler extends Handler {
	final AttentionPeopleAdapter owner;

	PeopleSubscribeHandler(AttentionPeopleAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 4: {
				owner.targetUserId = null;
				owner.progressDialog.dismiss();
				owner.retryDialog = DialogUtils.showMessageDialog(owner.context, "连接超时，请稍候重试!", new DialogDismissListener(this));
				break;
			}
			case 3: {
				owner.targetUserId = null;
				owner.progressDialog.dismiss();
				DialogUtils.showMessage(owner.context, "网络不畅顺，请确认网络是否打开！");
				break;
			}
			case 0: {
				owner.targetUserId = null;
				owner.progressDialog.dismiss();
				String serverErrorMsg = (String) msg.obj;
				DialogUtils.showMessage(this.owner.context, serverErrorMsg);
				break;
			}
			case 1: {
				// 服务器返回错误，显示错误信息
				owner.targetUserId = null;
				owner.progressDialog.dismiss();
				// what 1 carries no obj, so the text comes from the response the task stored on
				// the adapter.
				DialogUtils.showMessage(owner.context, owner.subscribeResponse.msg);

				break;
			}
			case 2: {
				CircleUserHolder holder3 = (CircleUserHolder) msg.obj;

				owner.progressDialog.dismiss();
				// The row's count text must hold a plain integer for parseInt; the count shown in
				// the row is not changed here.
				owner.subscribeCount = Integer.parseInt(holder3.subtitle.getText().toString());
				holder3.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attentioned));
				PeopleAttentionResponse.User currentUser3 = owner.items.get(owner.position);
				currentUser3.subscribed = "Y";

				// The item was changed in place, so this puts back the same object; no
				// notifyDataSetChanged is called, and the badge change comes from the holder in
				// obj.
				owner.items.set(owner.position, currentUser3);

				break;
			}
			case 5: {
				CircleUserHolder holder4 = (CircleUserHolder) msg.obj;

				owner.progressDialog.dismiss();
				owner.subscribeCount = Integer.parseInt(holder4.subtitle.getText().toString());
				holder4.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.person_attention));
				PeopleAttentionResponse.User currentUser4 = owner.items.get(owner.position);
				currentUser4.subscribed = "N";

				owner.items.set(owner.position, currentUser4);

				break;
			}
		}

	}
}
