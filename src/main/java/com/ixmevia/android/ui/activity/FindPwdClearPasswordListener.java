/*
 * Click handler that empties the activity's codeEdit field; it changes no other input or icon.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FindPwdClearPasswordListener implements View.OnClickListener {

	final FindPwdActivity activity;

	FindPwdClearPasswordListener(FindPwdActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.codeEdit.setText("");// 清空输入框的内容
	}

}
