/*
 * Single click handler for the gender screen that dispatches on the clicked view's id. The two
 * rows set activity.gender and move the check mark, back closes the screen, and save starts the
 * update. The chosen code is what UpdateGenderRunnable sends and what UpdateGenderHandler stores
 * on success.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class GenderClickListener implements View.OnClickListener {
	
	final UpdateGenderActivity activity;
	
	GenderClickListener(UpdateGenderActivity updategender) {
		activity = updategender;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.male_layout:
				activity.gender = "M";
				// The check mark goes on the chosen gender, as onCreate shows the stored one.
				activity.maleCheck.setText("\u221a");
				activity.femaleCheck.setText("");
				break;
			case R.id.female_layout:
				activity.gender = "F";
				activity.maleCheck.setText("");
				activity.femaleCheck.setText("\u221a");
				break;
			case R.id.back_btn:
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			case R.id.save_btn:
				// "U" means no gender has been chosen yet
				if (activity.gender.equals("U")) {
					DialogUtils.showMessage(activity, "\u8bf7\u9009\u62e9\u6027\u522b");
					// This break skips the request, so nothing is sent until M or F has been
					// picked.
					break;
				}
				// The loading dialog is shown before the request because every handler case
				// dismisses it.
				activity.loadingDialog.show();
				activity.requestUpdateGender();
				break;
			default:
				break;
		}
	}

}
