/*
 * Shows the verification-code clear button while the field has text and hides it when the field is
 * empty. onTextChanged stores the latest text. afterTextChanged, which the framework calls after
 * it, reads that stored value rather than its own argument.
 */
package com.ixmevia.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	private CharSequence text;
	
	ClearButtonTextWatcher(RegisterActivity  activity){
		this.activity=activity;
		text = null;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
		if(TextUtils.isEmpty(text))
		activity. clearCodeButton.setVisibility(View.INVISIBLE);
		else
			 activity. clearCodeButton.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
			int count) {
		
		 text = charSequence;
		
		
	}

}
