/*
 * Starts sharing from the preview screen. Blank or whitespace-only content gets a prompt, and a
 * logged-out user gets the login dialog. Otherwise sendButton is locked, the loading dialog is
 * shown and ShareUploadThread is started.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.ui.widget.LoginDialog;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

class ShareClickListener2 implements View.OnClickListener {
	final MoreImagePreviewActivity previewActivity;

	ShareClickListener2(
			MoreImagePreviewActivity moreimagepreviewactivity) {
		super();
		this.previewActivity = moreimagepreviewactivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(previewActivity.contentEdit.getText().toString()
				.trim())) {
			DialogUtils.showMessage(previewActivity, "请输入要分享的内容。");
			return;
		}
		if (UserSession.isLoggedIn()) {
			// The button stays locked until SendPostCallback makes it clickable again after a
			// failure, or until the screen finishes.
			previewActivity.sendButton.setClickable(false);
			previewActivity.loadingDialog.show();
			new ShareUploadThread(this).start();
		} else {
			new LoginDialog(previewActivity, 0).show();
		}
	}
}
