/*
 * Opens ShopInfoActivity for one shop when a brand pin is clicked. It passes the shop id captured
 * when BrandSelectListener created this listener and a fromNearByPager flag set to true.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class ShopInfoClickListener implements View.OnClickListener{

	final String shopId;
	final BrandSelectListener listener;
	ShopInfoClickListener(BrandSelectListener listener,String shopId){
		this.listener=listener;
		this.shopId=shopId;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(listener.activity, ShopInfoActivity.class);
		intent.putExtra("fromNearByPager", true);
	    	intent.putExtra("shopId", shopId);
		AppUtils.startActivityWithAnim(intent);
		
	}

}
