/*
 * Validates and shares the typed label text. Text that is blank after trimming shows a prompt, and
 * a logged-out user gets a LoginDialog. Otherwise shareButton is disabled and registerShareTask is
 * called. Then one ShareBuilder is shown for each platform name in the adapter's selection, each
 * with the trimmed text, the image in shareContent and a title built from the nickname and package
 * name.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.SystemInfo;
import com.ixmevia.android.utils.UserSession;

class LabelShareClickListener implements View.OnClickListener {

	final LabelActivity activity;

	LabelShareClickListener(LabelActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {

		if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			DialogUtils.showMessage(activity, "请输入要分享的内容。");
		} else {

			if (UserSession.isLoggedIn()) {
				activity.shareButton.setClickable(false);
				activity.registerShareTask();

				activity.imageList = activity.shareAdapter.getSelectedNames();

				// With nothing selected no ShareBuilder is shown, though registerShareTask has
				// already been called.
				if (activity.imageList.size() > 0) {
					for (int i = 0; i < activity.imageList.size(); i++) {
						ShareBuilder shareBuilder = new ShareBuilder();
						shareBuilder.setPlatform(activity.imageList.get(i));
						shareBuilder.setTitle("[" + UserSession.getNickName() + "@" + SystemInfo.packageName + "]");
						shareBuilder.setTitleUrl("http://www.shareapp.example/appstore.html?from=official");
						shareBuilder.setUrl("http://www.shareapp.example/appstore.html?from=official");
						shareBuilder.setSiteUrl("http://www.shareapp.example/appstore.html?from=official");
						shareBuilder.setText(activity.contentEdit.getText().toString().trim());
						shareBuilder.setImagePath(activity.shareContent);
						shareBuilder.setSilent(false);
						shareBuilder.show(activity);
					}

				}
			} else {
				new LoginDialog(activity, 0).show();
			}

		}
	}
}
