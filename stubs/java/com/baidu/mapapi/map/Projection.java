// Stand-in for the Baidu map SDK's Projection (not on Maven Central): Web-Mercator conversion
// between coordinates and view pixels, 256 * 2^zoom pixels per world width, the map's live centre
// at the middle of the view.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private static double worldSize(float zoom) {
		return 256.0 * Math.pow(2.0, zoom);
	}

	private static double worldX(double longitude, double size) {
		return (longitude + 180.0) / 360.0 * size;
	}

	private static double worldY(double latitude, double size) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
	}

	public Point toScreenLocation(LatLng latLng) {
		MapStatus status = map.getMapStatus();
		double size = worldSize(status.zoom);
		double x = worldX(latLng.longitude, size) - worldX(status.target.longitude, size) + map.viewWidth / 2.0;
		double y = worldY(latLng.latitude, size) - worldY(status.target.latitude, size) + map.viewHeight / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		MapStatus status = map.getMapStatus();
		double size = worldSize(status.zoom);
		double x = point.x - map.viewWidth / 2.0 + worldX(status.target.longitude, size);
		double y = point.y - map.viewHeight / 2.0 + worldY(status.target.latitude, size);
		double longitude = x / size * 360.0 - 180.0;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
		return new LatLng(latitude, longitude);
	}
}
