package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.FileUtils;

import java.io.File;

/**
 * Camera: takes a photo into bitmap/<fileName>.jpg (request 1); album: picks an image (request 2).
 * onActivityResult hands either to DefineHeadImageActivity.
 */
class MenuClickListener implements View.OnClickListener {
	final ChangeMyselfImageActivity activity;

	MenuClickListener(ChangeMyselfImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera:
			activity.fileName = DateUtils.formatTime(System.currentTimeMillis());
			Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			capture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(FileUtils.getDirectory("bitmap"), activity.fileName + ".jpg")));
			activity.startActivityForResult(capture, 1);
			break;
		case R.id.album:
			Intent pick = new Intent(Intent.ACTION_PICK, null);
			pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pick, 2);
			break;
		default:
			break;
		}
	}

}
