// Stand-in for the iBeacon SDK's BeaconManager (not on Maven Central), a Bluetooth scanner, under
// its only (obfuscated) name in the app. No radio: on each scan cycle (on the main looper, every
// foreground scan period + foreground between-scan period) it reports through the listener's
// onUpdateBeacons the beacons placed by placeBeacons(), or else those of the system property
// beacons = "UUID:major:minor:rssi[,UUID:major:minor:rssi...]"; none when neither is set.
package com.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beacon.sdk.Beacon;
import com.beacon.sdk.BeaconListener;

import java.util.ArrayList;
import java.util.List;

public class c {

	/** The four scan periods, in ms. */
	public static class ScanConfig {
		final long foregroundScanPeriod;
		final long foregroundBetweenScanPeriod;
		final long backgroundScanPeriod;
		final long backgroundBetweenScanPeriod;

		ScanConfig(long foregroundScanPeriod, long foregroundBetweenScanPeriod, long backgroundScanPeriod,
				long backgroundBetweenScanPeriod) {
			this.foregroundScanPeriod = foregroundScanPeriod;
			this.foregroundBetweenScanPeriod = foregroundBetweenScanPeriod;
			this.backgroundScanPeriod = backgroundScanPeriod;
			this.backgroundBetweenScanPeriod = backgroundBetweenScanPeriod;
		}
	}

	private static c instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile BeaconListener listener;
	private volatile List<Beacon> placedBeacons;
	private volatile long foregroundScanPeriod;
	private volatile long foregroundBetweenScanPeriod;
	private volatile long backgroundScanPeriod;
	private volatile long backgroundBetweenScanPeriod;
	private volatile ScanConfig applied;

	private final Runnable scanCycle = new Runnable() {
		@Override
		public void run() {
			ScanConfig config = applied;
			if (config == null) {
				return;
			}
			List<Beacon> beacons = beaconsInRange();
			BeaconListener l = listener;
			if (l != null && !beacons.isEmpty()) {
				l.onUpdateBeacons(beacons);
			}
			mainHandler.postDelayed(this, Math.max(1, config.foregroundScanPeriod + config.foregroundBetweenScanPeriod));
		}
	};

	private c() {
	}

	/** The one manager. */
	public static synchronized c a(Context context) {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Sets the listener the scan results go to. */
	public void a(BeaconListener listener) {
		this.listener = listener;
	}

	/** Stops the scan cycle until the next applyScanConfig. */
	public void i() {
		applied = null;
		mainHandler.removeCallbacks(scanCycle);
	}

	public void setForegroundScanPeriod(long period) {
		foregroundScanPeriod = period;
	}

	public void setForegroundBetweenScanPeriod(long period) {
		foregroundBetweenScanPeriod = period;
	}

	public void setBackgroundScanPeriod(long period) {
		backgroundScanPeriod = period;
	}

	public void setBackgroundBetweenScanPeriod(long period) {
		backgroundBetweenScanPeriod = period;
	}

	/** The periods set so far. */
	public ScanConfig getScanConfig() {
		return new ScanConfig(foregroundScanPeriod, foregroundBetweenScanPeriod, backgroundScanPeriod,
				backgroundBetweenScanPeriod);
	}

	/** (Re)starts the scan cycle with config; the first report comes after one scan period. */
	public void applyScanConfig(ScanConfig config) {
		applied = config;
		mainHandler.removeCallbacks(scanCycle);
		mainHandler.postDelayed(scanCycle, Math.max(1, config.foregroundScanPeriod));
	}

	/** Places the beacons the scanner reports from now on, overriding the beacons setting (null: the setting again). */
	public void placeBeacons(List<Beacon> beacons) {
		placedBeacons = beacons == null ? null : new ArrayList<Beacon>(beacons);
	}

	private List<Beacon> beaconsInRange() {
		List<Beacon> placed = placedBeacons;
		if (placed != null) {
			return new ArrayList<Beacon>(placed);
		}
		List<Beacon> beacons = new ArrayList<Beacon>();
		String setting = System.getProperty("beacons");
		if (setting == null || setting.trim().isEmpty()) {
			return beacons;
		}
		for (String entry : setting.split(",")) {
			String[] parts = entry.trim().split(":");
			beacons.add(new Beacon(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
					Integer.parseInt(parts[3])));
		}
		return beacons;
	}
}
