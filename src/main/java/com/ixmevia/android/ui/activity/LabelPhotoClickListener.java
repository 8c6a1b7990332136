/*
 * Shows the loading dialog, starts the crop thread, makes contentEdit focusable and schedules the
 * keyboard task 998 ms later on a new Timer.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import java.util.Timer;

class LabelPhotoClickListener implements View.OnClickListener {

	final LabelActivity activity;

	LabelPhotoClickListener(LabelActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.show();
		new LabelCropThread(this).start();
		activity.contentEdit.setFocusable(true);
		final Timer timer = new Timer();
		timer.schedule(new LabelShowKeyboardTask(this), 998L);
	}

}
