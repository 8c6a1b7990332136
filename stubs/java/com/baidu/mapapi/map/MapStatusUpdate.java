// Stand-in for the Baidu map SDK's MapStatusUpdate (not on Maven Central): a change of centre
// and/or zoom, applied to a status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 19f;

	private final LatLng target;
	private final Float zoomTo;
	private final float zoomBy;

	MapStatusUpdate(LatLng target, Float zoomTo, float zoomBy) {
		this.target = target;
		this.zoomTo = zoomTo;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus status) {
		LatLng newTarget = target != null ? target : status.target;
		float zoom = (zoomTo != null ? zoomTo : status.zoom) + zoomBy;
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		return new MapStatus(newTarget, zoom);
	}
}
