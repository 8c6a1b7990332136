/*
 * Applies the nickname update result on the main thread, and each code first dismisses the loading
 * dialog. Code 0 shows the worker's text, 3 the server message, 2 a no-network notice and 4 a
 * timeout dialog. Success (1) flags the profile as updated, stores nickName under "nick" and
 * closes the screen.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

class UpdateNickHandler extends Handler {

	final UpdateNickActivity activity;
	
	UpdateNickHandler(UpdateNickActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				activity.loadingDialog.dismiss();
				String error = (String)message.obj;
				DialogUtils.showMessage(activity, error);
				break;
			case 3:
				activity.loadingDialog.dismiss();
				DialogUtils.showMessage(activity, activity.updateResponse.msg);
				break;
			case 2:
				activity.loadingDialog.dismiss();
				DialogUtils.showMessage(activity, "\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");			
				break;
			case 4:
				activity.loadingDialog.dismiss();
				if (activity.isAlive) {
					// The dialog is kept in progressDialog, the field that
					// UpdateNickDialogListener dismisses.
					activity.progressDialog = DialogUtils.showMessageDialog(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new UpdateNickDialogListener(this));
					break;
				}
				// Activity no longer alive: skip the default handling
				return;
			case 1:
				activity.loadingDialog.dismiss();
				// Tells other screens that the nick changed
				UserSession.profileUpdated = true;
				// nickName is the trimmed value that NickClickListener set before the request.
				PrefsUtil.putString(activity, "nick", activity.nickName);
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			default:
				break;
		}
		super.handleMessage(message);
	}
}
