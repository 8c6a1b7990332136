/*
 * Click listener for one row's action button. It opens the detail screen for the beacon item at
 * its stored position, passing the item's title and URL as intent extras.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.ixmevia.android.bean.response.IbeaconInfoResponse.IbeaconData;
import com.ixmevia.android.ui.activity.IbeaconInfoActivity;
import com.ixmevia.android.utils.AppUtils;

@SuppressLint("NewApi")
class IbeaconClickListener implements View.OnClickListener {

	/**
	 * The position is looked up in the adapter's items2 list at click time, not when the listener
	 * is made. It therefore indexes whatever list is set when the click happens.
	 */
	public int position = 0;
	final IbeaconListAdapter adapter;
	public IbeaconClickListener(IbeaconListAdapter adapter,int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {		
		IbeaconData item = adapter.items2.get(position);
		Intent intent = new Intent();
		intent.putExtra("title", item.title);
		intent.putExtra("url", item.url);
		intent.setClass(AppUtils.getAppContext(), IbeaconInfoActivity.class);
		AppUtils.startActivityWithAnim(intent);	
	}

}
