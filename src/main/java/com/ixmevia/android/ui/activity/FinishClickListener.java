/*
 * Back button: it finishes the activity, and overridePendingTransition, called right after finish,
 * plays a translate-out close with no opening animation.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class FinishClickListener implements View.OnClickListener {
	final CommentActivity activity;
	FinishClickListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_open_none_anim,
				R.anim.activity_close_translate_anim);
	}

}
