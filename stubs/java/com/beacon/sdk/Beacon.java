// Stand-in for the iBeacon SDK's Beacon (not on Maven Central): one beacon as a scan sees it.
package com.beacon.sdk;

public class Beacon {

	private final String uuid;
	private final int major;
	private final int minor;
	private final int rssi;

	public Beacon(String uuid, int major, int minor, int rssi) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
	}

	/** The proximity UUID, with dashes. */
	public String getUuid() {
		return uuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	/** Signal strength in dBm. */
	public int getRssi() {
		return rssi;
	}
}
