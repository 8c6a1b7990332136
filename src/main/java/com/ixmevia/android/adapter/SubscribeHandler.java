/*
 * Applies SubscribeTask2's outcome to the FansAdapter, keyed by message.what. Cases 1 and 2 mark
 * the selected user "N" or "Y" and swap the row badge. Cases 0, 3, 4 and 5 clear pendingUserId and
 * report an error text, the server message, a fixed network notice or a timeout dialog. Every case
 * dismisses progressDialog.
 */
package com.ixmevia.android.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.MyFansResponse.User;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.UserAvatarHolder;

class SubscribeHandler extends Handler {

	final FansAdapter owner;
	
	SubscribeHandler(FansAdapter adapter)
	{
		owner = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		switch(message.what){
		case 0:
			owner.pendingUserId = null;
			owner.progressDialog.dismiss();
			String s = (String) message.obj;
			DialogUtils.showMessage(owner.context, s);
			break;
		case 1:
			owner.progressDialog.dismiss();
			UserAvatarHolder vh=(UserAvatarHolder) message.obj;
			// The holder's subtitle must hold a plain integer, or parseInt throws
			// NumberFormatException.
			owner.pageIndex = Integer.parseInt(vh.subtitle.getText().toString());
			vh.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.a_021));
			// selectedPosition must still point at the clicked user; if the list changed since the
			// click, another row's subscribed flag is written.
			User user = owner.items.get(owner.selectedPosition);
			user.subscribed = "N";
			owner.items.set(owner.selectedPosition, user);
		 break;
		case 2:
			owner.progressDialog.dismiss();
			UserAvatarHolder vh2=(UserAvatarHolder) message.obj;
			owner.pageIndex = Integer.parseInt(vh2.subtitle.getText().toString());
			vh2.badge.setImageDrawable(AppUtils.getDrawableById(R.drawable.a_022));
			User user2 = owner.items.get(owner.selectedPosition);
			user2.subscribed = "Y";
			owner.items.set(owner.selectedPosition, user2);
			
		 break;
		case 3:
			owner.pendingUserId = null;
			owner.progressDialog.dismiss();
			DialogUtils.showMessage(owner.context, owner.subscribeResponse.msg);
			break;
			
		case 4:
			owner.pendingUserId = null;
			owner.progressDialog.dismiss();
			DialogUtils.showMessage(owner.context, "网络不畅顺，请确认网络是否打开！");
			break;
        case 5:
        	owner.pendingUserId = null;
			owner.progressDialog.dismiss();
			// The dialog is stored in confirmDialog so that DismissClickListener can close it
			// later.
			owner.confirmDialog=DialogUtils.showMessageDialog(owner.context, "连接超时，请稍候重试!",new DismissClickListener(this));
			break;
		}
	}
}
