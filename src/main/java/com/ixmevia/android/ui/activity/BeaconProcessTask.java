/*
 * Files one batch of scanned beacons into one of two static lists on MainActivity, off the main
 * thread. Beacons whose UUID matches one fixed value go into scannedBeacons under a key built with
 * JniClient.iBeaconDecode; all others go into beaconList under a key of UUID, major and minor in
 * hex. A key already in its list only has its signal strength refreshed through updateRssi, while
 * a new key is appended and passed to uploadBid. The activity's beaconRssi, beaconUuid, label and
 * pendingValue fields are overwritten for each beacon and serve as scratch space.
 */
package com.ixmevia.android.ui.activity;

import com.beacon.sdk.Beacon;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.utils.JniClient;

import java.util.ArrayList;
import java.util.List;

class BeaconProcessTask implements Runnable {

	final BeaconScanListener owner;
	final List beacons;

	BeaconProcessTask(BeaconScanListener owner, List beacons) {
		this.owner = owner;
		this.beacons = beacons;
	}

	@Override
	public void run() {
		if (beacons.size() > 0) {
			for (int i = 0; i < beacons.size(); ++i) {
				owner.activity.beaconRssi = ((Beacon) beacons.get(i)).getRssi();
				owner.activity.beaconUuid = ((Beacon) beacons.get(i)).getUuid();
				// The scanned UUID is upper-cased before the comparison, so either letter case
				// matches.
				if (owner.activity.beaconUuid.toUpperCase().equals("ABCAC50E-A800-45FF-B0F4-78646C241B3E")) {
					// 发现的beacon的id
					owner.activity.label = (owner.activity.stripText(owner.activity.beaconUuid, "-")
							+ "0000" + Integer.toHexString(JniClient.iBeaconDecode(
							((Beacon) beacons.get(i)).getMajor(), ((Beacon) beacons
							.get(i)).getMinor()))).toUpperCase();
					if (MainActivity.scannedBeacons != null) {// 已缓存的beacon数据
						boolean found = false;
						for (int j = 0; j < MainActivity.scannedBeacons.size(); j++) {
							if (MainActivity.scannedBeacons.get(j).getUuid()
									.equals(owner.activity.label)) {
								owner.activity.updateRssi(owner.activity.label,
										owner.activity.beaconRssi, MainActivity.scannedBeacons);
								found = true;
								break;
							}
						}
						if (!found) {
							// scannedBeacons is capped at 16 entries; a new key beyond that is
							// dropped without an upload, while known keys are still refreshed.
							if (MainActivity.scannedBeacons.size() < 16) {
								IBeaconInfo beaconInfo = new IBeaconInfo();
								beaconInfo.setUuid(owner.activity.label);
								beaconInfo.setRssi(owner.activity.beaconRssi);
								MainActivity.scannedBeacons.add(beaconInfo);
								owner.activity.uploadBid(owner.activity.label);
							}
						}
					} else {
						MainActivity.scannedBeacons = new ArrayList<IBeaconInfo>();
						IBeaconInfo beaconInfo = new IBeaconInfo();
						beaconInfo.setUuid(owner.activity.label);
						beaconInfo.setRssi(owner.activity.beaconRssi);
						MainActivity.scannedBeacons.add(beaconInfo);
						owner.activity.uploadBid(owner.activity.label);
					}
				} else {
					// Major and minor are written in hex without padding. For example, major 10
					// and minor 255 give "a" and "ff", so the key ends in "AFF" after
					// upper-casing.
					owner.activity.pendingValue = (owner.activity
							.stripText(((Beacon) beacons.get(i)).getUuid(), "-")
							+ Integer.toHexString(((Beacon) beacons.get(i)).getMajor())
							+ Integer.toHexString(((Beacon) beacons.get(i)).getMinor()))
							.toUpperCase();

					if (MainActivity.beaconList != null) {
						boolean found = false;
						for (int j = 0; j < MainActivity.beaconList.size(); j++) {
							if (MainActivity.beaconList.get(j).getUuid()
									.equals(owner.activity.pendingValue)) {
								owner.activity.updateRssi(owner.activity.pendingValue,
										owner.activity.beaconRssi, MainActivity.beaconList);
								// Only entries whose data has already arrived send message 22 to
								// the handler; when the app is in the background the key is also
								// kept in fragmentTag.
								if (MainActivity.beaconList.get(j).getIbeacondata() != null) {
									// 应用不在前台的情况
									if (!owner.activity.isAppForeground()) {
										MainActivity.fragmentTag = owner.activity.pendingValue;
									}
									owner.activity.handler.sendEmptyMessage(22);
								}
								found = true;
								break;
							}
						}
						if (!found) {
							IBeaconInfo beaconInfo = new IBeaconInfo();
							beaconInfo.setUuid(owner.activity.pendingValue);
							beaconInfo.setRssi(owner.activity.beaconRssi);
							MainActivity.beaconList.add(beaconInfo);
							owner.activity.uploadBid(owner.activity.pendingValue);
						}
					} else {
						MainActivity.beaconList = new ArrayList<IBeaconInfo>();
						IBeaconInfo beaconInfo = new IBeaconInfo();
						beaconInfo.setUuid(owner.activity.pendingValue);
						beaconInfo.setRssi(owner.activity.beaconRssi);
						MainActivity.beaconList.add(beaconInfo);
						owner.activity.uploadBid(owner.activity.pendingValue);
					}
				}
			}
		}
	}

}
