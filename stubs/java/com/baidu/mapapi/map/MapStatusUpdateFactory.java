// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

	/** Moves the centre, keeping the zoom. */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, null, 0f);
	}

	/** Sets the zoom level (clamped to 3..19). */
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom, 0f);
	}

	/** Changes the zoom level by amount (clamped to 3..19). */
	public static MapStatusUpdate zoomBy(float amount) {
		return new MapStatusUpdate(null, null, amount);
	}
}
