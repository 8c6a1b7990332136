/*
 * Single click handler for the nickname screen that dispatches on view id. Clear empties the
 * input, and back closes with animations. Save trims the input into activity.nickName and starts
 * the worker. A click on the text field hides the clear icon when the field is empty.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.R;

class NickClickListener implements View.OnClickListener {
	
	final UpdateNickActivity activity;
	
	NickClickListener(UpdateNickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.nick_icon_clear:
				activity.nickInput.setText("");
				break;
			case R.id.nick_icon_back:
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			case R.id.btn_save:
				// Trimming turns a name of only spaces into an empty string, which is not sent;
				// for example, "  Ann " is saved as "Ann".
				activity.nickName = activity.nickInput.getText().toString().trim();
				if (!TextUtils.isEmpty(activity.nickName)) {
					activity.loadingDialog.show();
					// nickName is set first because UpdateNickRunnable sends it and
					// UpdateNickHandler stores it.
					activity.runOnWorker();
				}
				break;
			case R.id.nick_text:
				// The length() calls have no effect; only an empty field hides the clear icon
				if (activity.nickInput.getText().length() > 0) {
					activity.nickInput.length();
				} else {
					activity.nickInput.length();
					activity.clearIcon.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
		}
	}
}
