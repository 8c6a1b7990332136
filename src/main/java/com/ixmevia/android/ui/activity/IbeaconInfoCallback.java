/*
 * Applies the server's reply about one beacon key, given at construction, to matching entries in
 * MainActivity's static beacon lists. A reply with code "0" stores the returned data and a
 * timestamp on the entry: in scannedBeacons when the type is "S", and in beaconList otherwise.
 * Code "133" stores a locally built placeholder of type "W" in beaconList. A failed request acts
 * on beaconList alone, never on scannedBeacons. Every matching entry is updated, not just the
 * first.
 */
package com.ixmevia.android.ui.activity;

import android.bluetooth.BluetoothAdapter;

import com.google.gson.Gson;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.net.ResponseCallback;

class IbeaconInfoCallback implements ResponseCallback {

	final MainActivity activity;

	final String beaconUuid;

	IbeaconInfoCallback(MainActivity activity, String uuid) {
		this.activity = activity;
		this.beaconUuid = uuid;
	}

	@Override
	public void onSuccess(String method, String resultJson) {
		Gson gson = new Gson();
		activity.ibeaconResponse = gson.fromJson(resultJson, IbeaconInfoResponse.class);
		if (activity.ibeaconResponse.code.equals("0") && activity.ibeaconResponse.result != null) {
			// 扫描到的beacon
			if (activity.ibeaconResponse.result.type.equals("S")) {
				for (int i = 0; i < MainActivity.scannedBeacons.size(); i++) {
					if (MainActivity.scannedBeacons.get(i).getUuid().equals(beaconUuid)) {
						IBeaconInfo iBeaconInfo = MainActivity.scannedBeacons.get(i);
						iBeaconInfo.setIbeacondata(activity.ibeaconResponse.result);
						iBeaconInfo.setTime(System.currentTimeMillis());
					}
				}
			} else {
				// beacon列表
				for (int i = 0; i < MainActivity.beaconList.size(); i++) {
					if (MainActivity.beaconList.get(i).getUuid().equals(beaconUuid)) {
						IBeaconInfo iBeaconInfo = MainActivity.beaconList.get(i);
						iBeaconInfo.setIbeacondata(activity.ibeaconResponse.result);
						iBeaconInfo.setTime(System.currentTimeMillis());
						// A match made while no adapter is held only fetches the default Bluetooth
						// adapter. The fragment is resumed only when an adapter was already held
						// and is enabled, which can happen on a later match in the same loop.
						if (activity.bluetoothAdapter == null) {
							activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						} else {
							if (activity.bluetoothAdapter.isEnabled())
								MainActivity.resumeFragment();
						}
					}
				}
				// 应用不在前台的情况
				if (!activity.isAppForeground()) {
					MainActivity.fragmentTag = beaconUuid;
				}
			}

		} else if (activity.ibeaconResponse.code.equals("133")) {
			if (MainActivity.beaconList != null) {
				for (int i = 0; i < MainActivity.beaconList.size(); i++) {
					if (MainActivity.beaconList.get(i).getUuid().equals(beaconUuid)) {
						// A fresh placeholder with fixed title and content text is built for each
						// matching entry.
						IbeaconInfoResponse response = new IbeaconInfoResponse();
						response.result = response.getIbeaconData();
						response.result.title = "嗅探到新的惊喜";
						response.result.type = "W";
						response.result.content = "去微信周边摇一摇看看";
						IBeaconInfo iBeaconInfo = MainActivity.beaconList.get(i);
						iBeaconInfo.setIbeacondata(response.result);
						iBeaconInfo.setTime(System.currentTimeMillis());
					}
				}
			}

		}

	}

	@Override
	public void onFailure(String method, String resultJson) {
		/** 网络连接出错的时候将IBeaconInfo中的对象更新为null用来标识更新失败 */
		for (int i = 0; i < MainActivity.beaconList.size(); i++) {
			if (MainActivity.beaconList.get(i).getUuid().equals(beaconUuid)) {
				IBeaconInfo iBeaconInfo = MainActivity.beaconList.get(i);
				iBeaconInfo.setIbeacondata(null);
				iBeaconInfo.setTime(System.currentTimeMillis());
			}
		}

	}

}
