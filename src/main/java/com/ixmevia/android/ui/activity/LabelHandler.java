/*
 * Applies the results of the label screen's background work on the UI thread. Codes 0, 1, 4 and 6
 * re-enable shareButton and show a message or timeout dialog; code 2 closes the screen with an
 * animation. Code 7 follows a finished crop. It closes the loading dialog, swaps contentLayout for
 * shareLayout and sets the image loaded from shareContent as contentEdit's background.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.BitmapUtils;

class LabelHandler extends Handler {

	final LabelActivity activity;

	LabelHandler(LabelActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.shareButton.setClickable(true);
			// Also sent when the cropped photo could not be saved, so the tap's loading dialog closes.
			activity.loadingDialog.dismiss();
			String errorMsg = (String) msg.obj;
			DialogUtils.showMessage(activity, errorMsg);
			break;
		case 1:
			activity.shareButton.setClickable(true);
			DialogUtils.showMessage(activity, activity.sendPostResponse.msg);
			break;
		case 2:
			activity.closeWithAnimation();
			break;
		case 4:
			activity.shareButton.setClickable(true);
			DialogUtils.showMessage(activity, "\u7f51\u7edc\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5 !");
			break;
		case 6:
			activity.shareButton.setClickable(true);
			if (activity.isAlive) {
				activity.progressDialog = DialogUtils.showMessageDialog(activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5!", new LabelRetryDialogListener(this));
			}
			break;
		case 7:
			activity.loadingDialog.dismiss();
			activity.contentLayout.setVisibility(View.INVISIBLE);
			activity.shareLayout.setVisibility(View.VISIBLE);
			activity.contentEdit.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.loadBitmap(activity.shareContent)));
			// setAlpha takes 0 to 255, so 100 draws the background image at about 39 percent
			// opacity.
			activity.contentEdit.getBackground().setAlpha(100);
			break;
		default: {
			break;
		}
		}
	}
}
