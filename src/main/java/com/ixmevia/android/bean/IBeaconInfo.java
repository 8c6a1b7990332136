/*
 * Records one beacon sighting: its uuid, signal strength, a time value, the IbeaconData attached
 * to it and an empty flag, all through plain accessors.
 */
package com.ixmevia.android.bean;

import com.ixmevia.android.bean.response.IbeaconInfoResponse.IbeaconData;

public class IBeaconInfo {
	private String uuid;
	private int rssi;
	private long time;
	private IbeaconData ibeacondata;
	/**
	 * Read through getIsempty rather than an is-prefixed getter, and defaults to false.
	 */
	private boolean isempty;
	public IbeaconData getIbeacondata() {
		return ibeacondata;
	}
	public boolean getIsempty() {
		return isempty;
	}
	public int getRssi() {
		return rssi;
	}
	public long getTime() {
		return time;
	}
	public String getUuid() {
		return uuid;
	}
	public void setIbeacondata(IbeaconData ibeacondata) {
		this.ibeacondata = ibeacondata;
	}
	public void setIsempty(boolean isempty) {
		this.isempty = isempty;
	}
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
