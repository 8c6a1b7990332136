/*
 * Handles the reply to sending a post. A JSON reply with code "0" sets UserSession.postsUpdated,
 * closes the loading dialog and finishes the preview with result 2. Any other code, or a failure,
 * closes the dialog, makes sendButton clickable again and shows the message, so the user can
 * retry.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.SendPostResponse;
import com.ixmevia.android.net.ResponseCallback;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

class SendPostCallback implements ResponseCallback {
	final MoreImagePreviewActivity previewActivity;

	SendPostCallback(MoreImagePreviewActivity moreimagepreviewactivity) {
		super();
		this.previewActivity = moreimagepreviewactivity;
	}

	@Override
	public void onSuccess(String reqUrl, String jsonValue) {
		Gson gson = new Gson();
		// Gson maps the JSON body onto SendPostResponse; its code and msg fields drive the branch
		// below.
		SendPostResponse postResponse = gson.fromJson(jsonValue,
				SendPostResponse.class);
		if (postResponse.code.equals("0")) {
			UserSession.postsUpdated = true;
			previewActivity.loadingDialog.dismiss();
			Intent intent = new Intent();
			previewActivity.setResult(2, intent);
			previewActivity.finish();
			previewActivity.overridePendingTransition(R.anim.no_slide,
					R.anim.silde_out_bottom);
		} else {
			previewActivity.loadingDialog.dismiss();
			previewActivity.sendButton.setClickable(true);
			DialogUtils.showMessage(previewActivity, postResponse.msg);
		}
	}

	@Override
	public void onFailure(String reqUrl, String message) {
		// reqUrl is not read here, so PreviewMessageHandler can pass null.
		previewActivity.loadingDialog.dismiss();
		previewActivity.sendButton.setClickable(true);
		DialogUtils.showMessage(previewActivity, message);
	}
}
