/*
 * Applies the gender update result on the main thread, and each code from UpdateGenderRunnable
 * first dismisses the loading dialog. Code 0 shows the worker's text, 3 the server message, 2 a
 * no-network notice and 4 a timeout dialog. Success (1) saves the chosen gender under "sex" and
 * closes the screen. Cases that break then pass the message on to Handler.handleMessage.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

class UpdateGenderHandler extends Handler {

	final UpdateGenderActivity activity;
	
	UpdateGenderHandler(UpdateGenderActivity activity) {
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
			case 1:
				activity.loadingDialog.dismiss();
				// activity.gender is the code the runnable sent, so the stored sex matches what
				// was sent.
				PrefsUtil.putString(activity, "sex", activity.gender);
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			case 4:
				activity.loadingDialog.dismiss();
				if (activity.isAlive) {
					activity.dialog = DialogUtils.showMessageDialog(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new UpdateGenderDialogListener(this));
					// Breaking here leads to super.handleMessage like the other cases; only the
					// path where isAlive is false returns early.
					break;
				}
				// Activity no longer alive: skip the default handling
				return;
			default:
				break;
		}
		super.handleMessage(message);
	}

}
