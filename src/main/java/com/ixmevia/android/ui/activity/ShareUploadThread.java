/*
 * On a background thread, saves the bitmap of each non-null image state to a file and records the
 * paths. It then posts message 1 so that the handler sends the post; an IOException posts message
 * 2 with an error text instead.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;

import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.IOException;

class ShareUploadThread extends Thread {
	final ShareClickListener2 shareListener;

	ShareUploadThread(ShareClickListener2 shareclicklistener2) {
		super();
		this.shareListener = shareclicklistener2;
	}

	@Override
	public void run() {
		try {
			// A retry after a failed send saves the images again, so the earlier paths go.
			shareListener.previewActivity.imagePaths.clear();
			for (int i = 0; i < shareListener.previewActivity.imageStates.size(); i++) {
				if (shareListener.previewActivity.imageStates.get(i) != null) {
					long currentTimeMillis = System.currentTimeMillis();
					// Each index is offset by i seconds to keep the names apart: for i = 0, 1 and
					// 2 the names come from now, now + 1000 ms and now + 2000 ms.
					String fileName = DateUtils.formatTime(currentTimeMillis
							+ i * 1000);
					// Each bitmap is scaled with 750 and 563 as the target size before it is
					// written.
					Bitmap bitmap = BitmapUtils.scaleBitmap(
							((ImageandTagStateInfo) shareListener.previewActivity.imageStates.get(i))
									.getBitmap(), 750.0, 563.0);
					String path = FileUtils.saveBitmap(fileName, bitmap);
					shareListener.previewActivity.imagePaths.add(path);
					// shareLinks keeps the state's index, so a null state leaves a gap there,
					// while imagePaths holds only the saved paths, in order.
					shareListener.previewActivity.shareLinks[i] = path;
				}
			}
			shareListener.previewActivity.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			shareListener.previewActivity.handler.obtainMessage(2, "磁盘读写异常").sendToTarget();
		}
	}
}
