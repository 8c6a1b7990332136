/*
 * Caches the map's projection once the map has loaded. drawPolyline and addPinsToMap convert
 * between coordinates and screen points through it.
 */
package com.ixmevia.android.login;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	
	final PlazaPage plazaPage;

	MapLoadedCallback(PlazaPage plazaPage) {
		this.plazaPage = plazaPage;
	}

	@Override
	public void onMapLoaded() {
		plazaPage.projection = plazaPage.baiduMap.getProjection();
	}
}
