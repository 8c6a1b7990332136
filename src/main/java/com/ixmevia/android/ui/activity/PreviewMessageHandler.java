/*
 * Carries the preview screen's outcomes onto the handler's thread by message code. Code 1 sends
 * the post and shares once the images are saved, and 2 is a failed upload. Code 3 finishes with
 * result 3 and the path from msg.obj, and 4 finishes with result 1.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.R;

class PreviewMessageHandler extends Handler {
	final MoreImagePreviewActivity previewActivity;

	PreviewMessageHandler(MoreImagePreviewActivity moreimagepreviewactivity) {
		super();
		this.previewActivity = moreimagepreviewactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// ShareUploadThread sends code 1 after it has saved the images, so imagePaths is
			// filled before sendPost runs.
			previewActivity.sendPost();
			previewActivity.shareSelected();
			break;
		case 2:
			// Sent by the upload thread when an image could not be saved: handled as a failed send,
			// which can be tried again.
			new SendPostCallback(previewActivity).onFailure(null, (String) msg.obj);
			break;
		case 3:
			String content=(String)msg.obj;
			Intent intent = new Intent();
			intent.putExtra("path", content);
			// The caller reads the path from the "path" extra that comes with result code 3.
			previewActivity.setResult(3, intent);
			previewActivity.finish();
			previewActivity.overridePendingTransition(R.anim.no_slide,
					R.anim.silde_out_bottom);
			break;
		case 4:
			Intent intent2 = new Intent();
			previewActivity.setResult(1, intent2);
			previewActivity.finish();
			previewActivity.overridePendingTransition(R.anim.no_slide,
					R.anim.silde_out_bottom);
			break;
		}
	}
}
