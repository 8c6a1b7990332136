/*
 * Applies a fixed beacon scan setup once each time MainActivity.bluetoothEnabled is raised. It
 * clears the flag, sets foreground and background scan periods of 1000 and 3000 with zero gaps
 * between scans, and reapplies the manager's config.
 */
package com.ixmevia.android.ui.activity;

import java.util.TimerTask;

class ScanTimerTask extends TimerTask {

	final MainActivity activity;

	ScanTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MainActivity.bluetoothEnabled) {
			MainActivity.bluetoothEnabled = false;
			if (activity.beaconManager != null) {
				activity.beaconManager.setForegroundScanPeriod(1000l);
				activity.beaconManager.setForegroundBetweenScanPeriod(0l);
				activity.beaconManager.setBackgroundScanPeriod(3000l);
				activity.beaconManager.setBackgroundBetweenScanPeriod(0l);
				activity.beaconManager.applyScanConfig(activity.beaconManager.getScanConfig());
			}
		}
	}

}
