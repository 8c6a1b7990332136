/*
 * Handles the photo-source popup. Every button dismisses the popup first. Take-photo starts the
 * camera with an output file named from the current time under request code 1, pick-photo opens
 * the gallery for images under code 2, and cancel does nothing further.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.File;

class PhotoSourceClickListener implements View.OnClickListener {
	final PostListView	fragment;

	PhotoSourceClickListener(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Dismissing here, before the switch, means every button closes the popup.
		fragment.popupWindow.dismiss();
		switch (v.getId()) {
			case R.id.btn_take_photo:
				// 调用照相机拍照
				fragment.userId = DateUtils.formatTime(System.currentTimeMillis());
				// The formatted time is stored both in fragment.userId and in
				// MainActivity.imageName, and the same value names the output file.
				MainActivity.imageName = fragment.userId;

				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File path = new File(FileUtils.getDirectory("bitmap"), fragment.userId+".jpg");
				// With EXTRA_OUTPUT set, the camera app writes its image to this file, for example
				// <bitmap dir>/<time>.jpg.
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
				AppUtils.startActivityForResultSafely(intentFromCapture, 1);
			break;
			case R.id.btn_pick_photo:
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				AppUtils.startActivityForResultSafely(intentFromGallery, 2);
			break;
			case R.id.btn_cancel:
				fragment.popupWindow.dismiss();
			break;
		}
	}
}
