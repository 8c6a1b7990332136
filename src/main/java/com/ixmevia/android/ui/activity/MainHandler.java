/*
 * Handles MainActivity's messages, where only message 22, sent by BeaconProcessTask, resumes the
 * fragment once Bluetooth is on.
 */
package com.ixmevia.android.ui.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			@SuppressWarnings("unused")
			List differFrags = (List) msg.obj;
			break;
		case 22:
			// When no adapter is held yet, the default adapter is fetched and the resume waits for
			// a later message 22.
			if (activity.bluetoothAdapter == null) {
				activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			} else {
				if (activity.bluetoothAdapter.isEnabled())
					MainActivity.resumeFragment();
			}
			break;
		default:
			break;
		}
	}

}
