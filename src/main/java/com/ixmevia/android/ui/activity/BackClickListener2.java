/*
 * Closes the given activity when its view is clicked and replaces the default close transition
 * with the push-left-in and push-right-out animations.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class BackClickListener2 implements View.OnClickListener{
	
	 final  BaseActivity activity;
	
	 BackClickListener2(BaseActivity  activity){
		 
		this.activity=activity;
		 
	 }

	@Override
	public void onClick(View view) {
	    activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		
	}

	
}
