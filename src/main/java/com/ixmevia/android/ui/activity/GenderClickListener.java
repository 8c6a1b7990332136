package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

/**
 * Handles the gender buttons and the title bar's back and ok actions.
 */
class GenderClickListener implements View.OnClickListener {
	
	final UpdateGenderActivity activity;
	
	GenderClickListener(UpdateGenderActivity updategender) {
		activity = updategender;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_male:
				activity.gender = "M";
				// The check mark goes on the opposite view from the chosen gender, so each view's
				// layout placement decides which one looks selected.
				activity.maleCheckView.setText("");
				activity.femaleCheckView.setText("\u221a");
				break;
			case R.id.btn_female:
				activity.gender = "F";
				activity.maleCheckView.setText("\u221a");
				activity.femaleCheckView.setText("");
				break;
			case R.id.normal_title_back_btn:
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				break;
			case R.id.normal_title_ok_btn:
				// "U" means no gender has been chosen yet
				if (activity.gender.equals("U")) {
					DialogUtils.showMessage(activity, "\u8bf7\u9009\u62e9\u6027\u522b");
					break;
				}
				activity.loadingDialog.show();
				activity.requestUpdateGender();
				break;
			default:
				break;
		}
	}

}
