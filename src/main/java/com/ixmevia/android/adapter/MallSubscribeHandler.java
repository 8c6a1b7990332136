/*
 * Turns each status code posted by SubscribeTask3 into UI changes on the handler's thread. Codes
 * 0, 1, 3 and 4 are failures: each clears the adapter's pending mallId, dismisses the progress
 * dialog and shows a message. For code 4 the dialog is kept on the adapter so
 * DismissDialogListener2 can close it. Codes 2 and 5 expect a row holder in obj and switch its
 * badge to liked or not liked.
 */
package com.ixmevia.android.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.viewholder.CircleAvatarHolder;

class MallSubscribeHandler extends Handler{
	final MallSubscribeAdapter adapter;
	MallSubscribeHandler(MallSubscribeAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			adapter.mallId = null;
			adapter.progressDialog.dismiss();
			// For code 0, obj carries the error text.
			String error = (String) msg.obj;
			DialogUtils.showMessage(adapter.context, error);
			break;
		case 1:
			adapter.mallId = null;
			adapter.progressDialog.dismiss();
			// Code 1 shows the server's own message from the response the task stored on the
			// adapter.
			DialogUtils.showMessage(adapter.context, adapter.response.msg);
			break;
		case 2: // add subscribe

			CircleAvatarHolder holder0 = (CircleAvatarHolder) msg.obj;

			adapter.progressDialog.dismiss();
			// The count is parsed from the row's text, which getView fills with digits only. Any
			// other text would throw NumberFormatException.
			adapter.count = Integer.parseInt(holder0.subtitle.getText()
					.toString());
			Drawable myDrawable0 = AppUtils
					.getDrawableById(R.drawable.badge_like_1);
			holder0.badge.setImageDrawable(myDrawable0);
			break;
		case 3:

			adapter.mallId = null;
			adapter.progressDialog.dismiss();
			DialogUtils.showMessage(adapter.context, "网络不畅顺，请确认网络是否打开！");
			break;
		case 4:

			adapter.mallId = null;
			adapter.progressDialog.dismiss();
			adapter.errorDialog = DialogUtils.showMessageDialog(adapter.context, "连接超时，请稍候重试!", new DismissDialogListener2(this));
			break;
		case 5: // unsubscribe
			CircleAvatarHolder holderx = (CircleAvatarHolder) msg.obj;
			adapter.progressDialog.dismiss();
			adapter.count = Integer.parseInt(holderx.subtitle.getText()
					.toString());
			Drawable myDrawablex = AppUtils
					.getDrawableById(R.drawable.badge_like_0);
			holderx.badge.setImageDrawable(myDrawablex);
			break;
		default:
			break;
		}

	}
}
