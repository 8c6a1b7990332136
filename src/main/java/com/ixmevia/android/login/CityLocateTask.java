/*
 * Looks up the city for the last saved longitude and latitude on a background thread. It reports
 * the outcome to the page's PlazaHandler as a message code. Code 5 means the located city matches
 * the stored one. Code 6 means it differs, and the page's subtitle and title then hold the new
 * city name and id. Code 7 means the lookup failed or threw.
 */
package com.ixmevia.android.login;

import android.os.Message;

import com.ixmevia.android.bean.request.GetCityRequest;
import com.ixmevia.android.bean.response.GetCityResponse;
import com.ixmevia.android.net.CityInfoApi;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.SystemInfo;

import java.util.HashMap;

class CityLocateTask implements Runnable {
	
	final PlazaPage plazaPage;
	private Message message;

	CityLocateTask(PlazaPage plazaPage) {
		this.plazaPage = plazaPage;
	}

	@Override
	public void run() {
		try {

			// Created first inside the try block, so the finally block has a message to send even
			// when a later step throws.
			message = new Message();
			GetCityRequest cityRequest = new GetCityRequest();
			CityInfoApi cityInfoApi = new CityInfoApi();

			HashMap<String, String> map = cityRequest.map;

			map.put("lng", SystemInfo.getSavedLongitude());
			map.put("lat", SystemInfo.getSavedLatitude());

			GetCityResponse mCityResponse = (GetCityResponse) cityInfoApi.getCity(map);
			// A null code throws here and is caught below, which reports it as code 7.
			if (mCityResponse.code.equals("0") && mCityResponse.result != null) { // 定位城市成功
				plazaPage.cityName = mCityResponse.result.name;
				LogUtil.error("cityName:" + mCityResponse.result.name);
				String cityId = mCityResponse.result.id;
				String cityName = PrefsUtil.getString2(
						AppUtils.getAppContext(), "cityName");

				// Compares against the city name that applyCityChange saved. The confirm dialog
				// later loads plazas using the title set in this branch.
				if (plazaPage.cityName.equals(cityName)) { // 定位城市与
															// 驿站城市一致
					message.what = 5; // 不显示定位消息
				} else {
					plazaPage.subtitle = plazaPage.cityName;
					plazaPage.title = cityId;
					message.what = 6;
				}
			} else {
				// 定位城市失败
				message.what = 7;
			}
		} catch (Exception e) {
			message.what = 7;
			e.printStackTrace();
		} finally {
			// Posting through the handler moves the result onto the handler's own thread, where
			// code 6 can show a dialog.
			plazaPage.messageHandler.sendMessage(message);
		}

	}
}
