/*
 * Timer task that asks the InputMethodManager, obtained from contentEdit's context, to show the
 * soft keyboard for contentEdit with no flags. It runs on the Timer's thread, not the UI thread.
 */
package com.ixmevia.android.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 
 * ShowInputKeyboardTask
 * 
 */
class LabelShowKeyboardTask extends TimerTask {

	final LabelPhotoClickListener clickListener;

	LabelShowKeyboardTask(LabelPhotoClickListener labelPhotoClickListener) {
		this.clickListener = labelPhotoClickListener;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) clickListener.activity.contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(clickListener.activity.contentEdit, 0);
	}
}
