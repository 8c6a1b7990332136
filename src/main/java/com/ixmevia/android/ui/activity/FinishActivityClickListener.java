/*
 * Dialog button handler that logs the click and then finishes the floor activity, whichever button
 * index was pressed.
 */
package com.ixmevia.android.ui.activity;

import android.content.DialogInterface;

import com.ixmevia.android.utils.LogUtil;

class FinishActivityClickListener implements DialogInterface.OnClickListener{

	final PlazaFloorActivity activity;
	
	FinishActivityClickListener(PlazaFloorActivity activity){
		this.activity=activity;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 LogUtil.error("finish");	
		 activity.finish();
		
	}

}
