/*
 * Click handler that empties the activity's pwdEdit field and leaves the other inputs as they are.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdClearCodeListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdClearCodeListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.pwdEdit.setText("");// 清空输入框的内容
	}

}
