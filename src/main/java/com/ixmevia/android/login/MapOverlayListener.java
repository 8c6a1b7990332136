/*
 * Controls the map overlay from drag events. Opening starts the locator and compass, and starts
 * OverlayInitThread when the overlay has not been initialized. Closing stops the locator, detaches
 * the map-status listener and removes the pin views, and when a location client exists it also
 * clears the map and zooms back to level 12.
 */
package com.ixmevia.android.login;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.ixmevia.android.ui.widget.DragLayoutListener;
import com.ixmevia.android.utils.LogUtil;

/**
 * drag listener of shop array list view
 */
class MapOverlayListener implements DragLayoutListener {
	final PlazaPage	fragment;

	MapOverlayListener(PlazaPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
		fragment.cityLocator.start();
		// The sensor is read after start(), so LocationListener sees it on the next fix.
		fragment.compassSensor = fragment.cityLocator.getSensor();
		fragment.canLoadMore = true;
		if (!fragment.overlayInitialized) {
			LogUtil.error("initOverlay");
			// 在子线程中等待，再回到主线程初始化覆盖物
			new OverlayInitThread(this).start();
			// The flag is set right after the thread starts, so a second open will not start
			// another thread; only onClose with a non-null locationClient resets it.
			fragment.overlayInitialized = true;
		}
	}

	@Override
	public void onSlide(float percent) {

	}

	@Override
	public void onClose() {
		//实现终止使用感应器,监听百度地图状态的改变
		fragment.cityLocator.stop();
		fragment.baiduMap.setOnMapStatusChangeListener(null);
		fragment.mapFrame.removeAllViews();
		// With no location client the overlay stays marked as initialized, so the next open will
		// not rebuild the pins.
		if(fragment.locationClient!=null){
			fragment.locationClient.stop();
			fragment.baiduMap.clear();
			fragment.overlayInitialized = false;
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0F);
			fragment.baiduMap.animateMapStatus(msu);
		}
	}

	@Override
	public boolean canDrag() {
		return true;
	}
}
