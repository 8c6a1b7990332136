/*
 * Handles a tap on a city row. It records the city on the activity and saves its id, name and
 * coordinates in preferences. It then returns the id and name as result extras with result code 0
 * and finishes the picker.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmevia.android.bean.response.CityListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.PrefsUtil;

class SelectCityItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SelectCityActivity activity;
	SelectCityItemClickListener(SelectCityActivity selectcityactivity) {
		activity = selectcityactivity;
		}
		@Override
		public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		CityListResponse.City city = (CityListResponse.City)activity.cities.get(i);
		activity.cityId = city.id;
		activity.cityName = city.name;
		PrefsUtil.putString(AppUtils.getAppContext(), "cityId", city.id);
		PrefsUtil.putString(AppUtils.getAppContext(), "cityName", city.name);
		// Index 1 is stored as latitude and index 0 as longitude: coord [116.4, 39.9] saves
		// citylatitude "39.9" and citylongitude "116.4". The array therefore needs at least two
		// entries.
		PrefsUtil.putString(AppUtils.getAppContext(), "citylatitude", String.valueOf(city.coord[1]));
		PrefsUtil.putString(AppUtils.getAppContext(), "citylongitude", String.valueOf(city.coord[0]));
		Intent intent = new Intent();
		intent.putExtra("cityId", activity.cityId);
		intent.putExtra("cityName", activity.cityName);
		activity.setResult(0, intent);
		activity.finish();
	}
}
