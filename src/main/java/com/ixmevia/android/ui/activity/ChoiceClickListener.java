package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

/**
 * Built-in avatar popup: iv1..iv6 pick avatar index 0..5 and upload it (UploadUiHandler closes the
 * popup and the screen on success); cancel closes the popup.
 */
class ChoiceClickListener implements View.OnClickListener {
	final ChangeMyselfImageActivity activity;

	ChoiceClickListener(ChangeMyselfImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv1:
			choose(0);
			break;
		case R.id.iv2:
			choose(1);
			break;
		case R.id.iv3:
			choose(2);
			break;
		case R.id.iv4:
			choose(3);
			break;
		case R.id.iv5:
			choose(4);
			break;
		case R.id.iv6:
			choose(5);
			break;
		case R.id.cancel:
			activity.popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	private void choose(int index) {
		activity.uploadName = String.valueOf(index);
		activity.startUpload();
	}

}
