/*
 * Receives beacon SDK callbacks for MainActivity and acts only on update batches, handing each
 * batch to a BeaconProcessTask on a new thread; the other callbacks are empty.
 */
package com.ixmevia.android.ui.activity;

import com.beacon.sdk.Beacon;
import com.beacon.sdk.BeaconListener;
import com.beacon.sdk.Region;

import java.util.ArrayList;
import java.util.List;

class BeaconScanListener implements BeaconListener {

	final MainActivity activity;

	BeaconScanListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNewBeacon(Beacon beacon) {

	}

	@Override
	public void onGoneBeacon(Beacon beacon) {

	}

	@Override
	public void onUpdateBeacons(List beacons) {
		// The batch is copied into a new list so the task iterates its own list rather than the
		// one passed in.
		List enterRegions = new ArrayList();
		enterRegions.addAll(beacons);
		new Thread(new BeaconProcessTask(this, enterRegions)).start();
	}

	@Override
	public void onEnterRegion(Region region) {

	}

	@Override
	public void onExitRegion(Region region) {

	}

}
