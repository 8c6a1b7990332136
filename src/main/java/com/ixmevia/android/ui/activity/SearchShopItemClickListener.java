/*
 * Opens ShopListActivity for the tapped brand, passing the activity's cityId and the brand's id
 * and name as extras. The row position indexes activity.brands directly, the same list the handler
 * built the adapter from.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevia.android.bean.response.BrandListSearchResponse;
import com.ixmevia.android.utils.AppUtils;

class SearchShopItemClickListener implements AdapterView.OnItemClickListener {
	final SearchShopHandler handler;

	SearchShopItemClickListener(SearchShopHandler searchshophandler) {
		handler = searchshophandler;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(handler.activity, ShopListActivity.class);
		BrandListSearchResponse.Brand brand = (BrandListSearchResponse.Brand) handler.activity.brands
				.get(i);
		intent.putExtra("cityId", handler.activity.cityId);
		intent.putExtra("brandId", brand.id);
		intent.putExtra("brandName", brand.name);
		AppUtils.startActivityWithAnim(intent);
	}
}
