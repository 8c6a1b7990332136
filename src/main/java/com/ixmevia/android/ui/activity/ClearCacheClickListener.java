/*
 * Opens the confirmation dialog for clearing the cache from the settings screen and wires up its
 * two buttons. dismiss_btn gets ClearCacheCancelListener and confirm_btn gets
 * ClearCacheConfirmListener. Each listener is given this object, so the confirm side can reach the
 * activity's cache-size label.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class ClearCacheClickListener implements View.OnClickListener {
	final SetUpActivity activity;

	ClearCacheClickListener(SetUpActivity setupactivity) {
		activity = setupactivity;
	}

	@Override
	public void onClick(View view) {
		AlertDialog alertdialog = DialogUtils.createConfirmDialog(activity,
				"\u786E\u8BA4\u8981\u6E05\u9664\u7F13\u5B58?");
		((TextView) alertdialog.findViewById(R.id.dismiss_btn))
				.setOnClickListener(new ClearCacheCancelListener(this,
						alertdialog));
		((TextView) alertdialog.findViewById(R.id.confirm_btn))
				.setOnClickListener(new ClearCacheConfirmListener(this,
						alertdialog));
		// The dialog is shown only after both buttons have their listeners.
		alertdialog.show();
	}
}
