/*
 * Opens OptionActivity with the extra "type" set to "F", then finishes the settings screen so it
 * is not left behind the new one.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class SetUpOptionClickListener implements View.OnClickListener {

	final SetUpActivity activity;

	SetUpOptionClickListener(SetUpActivity setupactivity) {
		activity = setupactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, OptionActivity.class);
		intent.putExtra("type", "F");
		AppUtils.startActivityWithAnim(intent);
		activity.finish();
	}
}
