/*
 * Scans the device's JPEG and PNG images through MediaStore, ordered by modification date. It
 * builds one ImageFloder per parent folder, holding the folder path, the first image the query
 * returned there and the folder's count of .jpg and .png files. Along the way it sums the counts
 * into position and keeps the largest count in index, with that folder in imageDir. At the end it
 * drops dirSet and signals the activity's handler with 272.
 */
package com.ixmevia.android.ui.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixmevia.android.bean.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;

class LoadImageFoldersRunnable implements Runnable {
	final MoreImagePostingActivity postingActivity;

	LoadImageFoldersRunnable(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = postingActivity.getContentResolver();

		Cursor mCursor = mContentResolver.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
		String firstImage = null;
		while (mCursor.moveToNext()) {
			String path = mCursor.getString(mCursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			if (firstImage == null) {
				firstImage = path;
			}
			File parentFile = new File(path).getParentFile();
			if (parentFile == null)
				continue;
			String dirPath = parentFile.getAbsolutePath();
			// The query returns one row per image, and dirSet makes each folder be listed only
			// once. The set is nulled at the end, so a new scan needs a fresh set.
			if (postingActivity.dirSet.contains(dirPath)) {
				continue;
			} else {
				postingActivity.dirSet.add(dirPath);
			}
			String[] picNames = parentFile.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return (filename.endsWith(".jpg") || filename
							.endsWith(".png"));
				}
			});
			if (picNames == null)
				continue;
			int picSize = picNames.length;
			// Example: folders with 3 and then 7 images give position 10, index 7 and imageDir set
			// to the second folder.
			postingActivity.position += picSize;

			ImageFloder imageFloder = new ImageFloder();
			imageFloder.setDir(dirPath);
			imageFloder.setFirstImagePath(path);
			imageFloder.setCount(picSize);
			postingActivity.folders.add(imageFloder);

			if (picSize > postingActivity.index) {
				postingActivity.index = picSize;
				postingActivity.imageDir = parentFile;
			}
		}
		mCursor.close();
		// 扫描完成，辅助的HashSet也就可以释放内存了
		postingActivity.dirSet = null;
		postingActivity.handler.sendEmptyMessage(272);
	}
}
