package com.ixmevia.android.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmevia.android.ui.activity.MainActivity;

/**
 * Registered by MainActivity for BluetoothAdapter.ACTION_STATE_CHANGED: keeps
 * MainActivity.bluetoothEnabled in step with the adapter, so beacon scanning is set up again once
 * Bluetooth is back on.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            MainActivity.bluetoothEnabled = true;
        } else if (state == BluetoothAdapter.STATE_OFF) {
            MainActivity.bluetoothEnabled = false;
        }
    }
}
