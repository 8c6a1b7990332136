/*
 * Keeps the pin views on top of the map in step with panning and zooming, for the plazas from
 * firstVisibleIndex up to, but not including, lastVisibleIndex. A change start records each pin's
 * screen point in pinPoints. Each change event projects every plaza again and starts a
 * PinPositionThread to move its view, and both change and finish clear the map's overlays.
 */
package com.ixmevia.android.login;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.ixmevia.android.ui.widget.PinBallImageView;
import com.ixmevia.android.utils.LogUtil;

import java.util.ArrayList;

class MapStatusListener  implements BaiduMap.OnMapStatusChangeListener {
	final MapInitRunnable owner;

	MapStatusListener(MapInitRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
		for (int index = owner.owner.owner.fragment.firstVisibleIndex; index < owner.owner.owner.fragment.lastVisibleIndex; index++) {
			// Each plaza's coord holds strings with latitude at index 1 and longitude at index 0;
			// Double.parseDouble throws NumberFormatException on text that is not a number.
			LatLng coord = new LatLng(Double.parseDouble(owner.owner.owner.fragment.plazas.get(index).coord[1]),
					Double.parseDouble(owner.owner.owner.fragment.plazas.get(index).coord[0]));
			Point point = owner.owner.owner.fragment.projection.toScreenLocation(coord);
			Point startPoint = owner.owner.owner.fragment.pinPoints.get(index - owner.owner.owner.fragment.firstVisibleIndex);
			// Child views and pinPoints are indexed relative to firstVisibleIndex. For example,
			// with firstVisibleIndex 5 and lastVisibleIndex 8, plazas 5, 6 and 7 map to children
			// 0, 1 and 2.
			PinBallImageView pinImage = (PinBallImageView) owner.owner.owner.fragment.mapFrame.getChildAt(index - owner.owner.owner.fragment.firstVisibleIndex);
			new PinPositionThread(this, pinImage, point, coord).start();
		}
		// Clearing the map here removes any polylines drawn earlier.
		owner.owner.owner.fragment.baiduMap.clear();
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		LogUtil.error("ChangeFinish");
		owner.owner.owner.fragment.baiduMap.clear();
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		// A new list is created at every change start, so the snapshot never holds points from an
		// earlier gesture.
		owner.owner.owner.fragment.pinPoints = new ArrayList<Point>();
		for (int index = owner.owner.owner.fragment.firstVisibleIndex; index < owner.owner.owner.fragment.lastVisibleIndex; index++) {
			LatLng coord = new LatLng(Double.parseDouble(owner.owner.owner.fragment.plazas.get(index).coord[1]),
					Double.parseDouble(owner.owner.owner.fragment.plazas.get(index).coord[0]));
			Point point = owner.owner.owner.fragment.projection.toScreenLocation(coord);
			owner.owner.owner.fragment.pinPoints.add(point);
		}
	}
}
