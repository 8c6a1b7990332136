// Stand-in for the iBeacon SDK's BeaconListener (not on Maven Central).
package com.beacon.sdk;

import java.util.List;

public interface BeaconListener {
	void onNewBeacon(Beacon beacon);

	void onGoneBeacon(Beacon beacon);

	void onUpdateBeacons(List<Beacon> beacons);

	void onEnterRegion(Region region);

	void onExitRegion(Region region);
}
