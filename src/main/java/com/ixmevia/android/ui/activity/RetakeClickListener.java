package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * Retake: takePicture stops the preview, so the preview is started again for a new shot.
 */
class RetakeClickListener implements View.OnClickListener {
	final TakePhotoActivity activity;

	RetakeClickListener(TakePhotoActivity takePhotoActivity) {
		this.activity = takePhotoActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.camera != null) {
			activity.camera.startPreview();
		}
	}

}
