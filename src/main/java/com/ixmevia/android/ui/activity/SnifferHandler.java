/*
 * Turns SnifferActivity messages into UI updates, reading results from activity fields. Code 1
 * passes nearbyUsers to the fans fragment, and 2 passes the same list to the shops fragment. Codes
 * 0, 3 and 4 show an error text, and 7 shows a timeout dialog. Code 8 opens loadingDialog after
 * hiding the radar, while codes 0 to 4 and 7 close it.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;

class SnifferHandler extends Handler {

	final SnifferActivity activity;

	SnifferHandler(SnifferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.fansFragment.setUsers(activity.nearbyUsers);
			activity.loadingDialog.dismiss();
			break;
		case 2:
			activity.shopsFragment.setShops(activity.nearbyUsers);
			activity.loadingDialog.dismiss();
			break;
		case 0:
			activity.loadingDialog.dismiss();
			// Only code 0 reads its text from msg.obj; code 3 uses nearbyResponse.msg and code 4 a
			// fixed text.
			String message = (String) msg.obj;
			DialogUtils.showMessage(activity, message);
			break;
		case 3:
			activity.loadingDialog.dismiss();
			DialogUtils.showMessage(activity, activity.nearbyResponse.msg);
			break;
		case 4:
			activity.loadingDialog.dismiss();
			DialogUtils.showMessage(activity, "网络连接已经断开，请稍候重试 !");
			break;
		case 7:
			activity.loadingDialog.dismiss();
			// The timeout dialog is shown only while isAlive is set.
			if (activity.isAlive) {
				activity.locationDialog = DialogUtils.showMessageDialog(activity,
						"连接超时，请稍候重试!", new SnifferDismissListener(this));
			}
			break;
		case 8:
			activity.radarView.setVisibility(View.INVISIBLE);
			activity.hintView.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activity.bottomLayout
					.getLayoutParams();
			// The bottom area is set to two thirds of the screen width in height: on a 1080px-wide
			// screen, 1080 * 2 / 3 = 720px.
			param.height = DeviceUtil.getScreenWidth() * 2 / 3;
			activity.bottomLayout.setLayoutParams(param);
			activity.loadingDialog.show();

			break;
		default:
			break;
		}

	}

}
