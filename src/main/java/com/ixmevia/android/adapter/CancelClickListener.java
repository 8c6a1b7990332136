/*
 * Closes the post adapter's popup window when that popup's cancel button is clicked.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	
	final PostListAdapter owner;
	
	CancelClickListener(PostListAdapter postListAdapter) 
	{
		owner = postListAdapter;
	}

	@Override
	public void onClick(View directView) {
		owner.popupWindow.dismiss();
	}

}
