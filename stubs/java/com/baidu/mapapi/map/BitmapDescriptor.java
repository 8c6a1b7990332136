// Stand-in for the Baidu map SDK's BitmapDescriptor (not on Maven Central): names a marker
// image by its resource id (nothing is decoded, the map draws nothing).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
