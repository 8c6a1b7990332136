/*
 * Hides the verification-code clear button whenever the code field loses focus. On gaining focus
 * it shows the button only if the field already holds text, and with empty text it leaves
 * visibility unchanged.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

class ClearButtonFocusListener implements View.OnFocusChangeListener {
	
	final RegisterActivity activity;
	
	ClearButtonFocusListener(RegisterActivity activity){
		
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		
		if(!hasFocus)
			activity.clearCodeButton.setVisibility(View.INVISIBLE);
		else{
			
			if(!TextUtils.isEmpty(activity.codeEdit.getText().toString()))
	           activity.clearCodeButton.setVisibility(View.VISIBLE);
		}
		
	}

}
