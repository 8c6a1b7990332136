/*
 * Periodic timer job that picks the beacon to show on the profile screen from
 * MainActivity.beaconList and reports the outcome to the fragment's messageHandler: 15 to show
 * owner.ibeaconInfo, 16 to hide it. With two or more entries, a beacon counts as in range when it
 * has data, was seen within the last 8000 ms and has a negative RSSI. Among several, the one with
 * the smallest absolute RSSI wins, and its index is kept in owner.nearestIndex. It writes fragment
 * fields from the timer's thread and leaves all view changes to the handler messages.
 */
package com.ixmevia.android.login;

import android.bluetooth.BluetoothAdapter;

import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/** ibeacon扫描器 */
class BeaconScanTask extends TimerTask {

    final MyProfileFragment owner;

    BeaconScanTask(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        // Both lists are rebuilt on each run, so no classification carries over between runs.
        List<IBeaconInfo> ibeaconListWithInRange = new ArrayList<>();
        List<IBeaconInfo> ibeaconListNotInRange = new ArrayList<>();
        // While no adapter is cached, a run only stores the default one, and scanning starts on
        // the next run. If getDefaultAdapter returns null, as on a device without Bluetooth, every
        // run takes this branch.
        if (owner.bluetoothAdapter == null) {
            owner.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            // Only STATE_OFF hides the list; the turning-on and turning-off states still fall
            // through to the scan below.
            int state = owner.bluetoothAdapter.getState();
            if (state == BluetoothAdapter.STATE_OFF) {
                // 蓝牙已关闭
                owner.messageHandler.sendEmptyMessage(16);
            } else {
                if (MainActivity.beaconList != null) {
                    // Lists of two or more get full filtering, and a single-entry list takes the
                    // shorter path below. An empty list sends no message, so the view keeps its
                    // previous state.
                    if (MainActivity.beaconList.size() > 1) {
                        for (int i = 0; i < MainActivity.beaconList.size(); i++) {
                            if (MainActivity.beaconList.get(i).getIbeacondata() != null) {
                                // Entries older than 8000 ms count as out of range; for example,
                                // an entry seen at t=1000 when now is t=9500 has a gap of 8500 and
                                // is excluded.
                                if ((System.currentTimeMillis() - MainActivity.beaconList
                                        .get(i).getTime()) <= 8000) {
                                    // A zero or positive RSSI is not treated as a usable signal,
                                    // so the entry goes to the out-of-range list.
                                    if (MainActivity.beaconList.get(i).getRssi() < 0) {
                                        ibeaconListWithInRange.add(MainActivity.beaconList.get(i));
                                    } else {
                                        ibeaconListNotInRange.add(MainActivity.beaconList.get(i));
                                    }
                                } else {
                                    ibeaconListNotInRange.add(MainActivity.beaconList.get(i));
                                }
                                // removeAll matches by equals, so an entry that is also classed
                                // out of range elsewhere in beaconList is dropped from the
                                // in-range list.
                                ibeaconListWithInRange.removeAll(ibeaconListNotInRange); // 排除不在范围内的ibeacon
                            }
                        }
                        if (ibeaconListWithInRange.size() > 1) {
                            // 当前ibeacon数据的信号强度绝对值与其他ibeacon比较
                            int rssi = Math.abs(ibeaconListWithInRange.get(owner.nearestIndex).getRssi());
                            for (int i = 0; i < ibeaconListWithInRange.size(); i++) {
                                if (Math.abs(ibeaconListWithInRange.get(i).getRssi()) < rssi) {
                                    rssi = Math.abs(ibeaconListWithInRange.get(i).getRssi());
                                    owner.nearestIndex = i;
                                }
                            }
                            // What is shown is the entry's beacon data, not the entry itself.
                            owner.ibeaconInfo = (ibeaconListWithInRange.get(owner.nearestIndex).getIbeacondata());
                            owner.messageHandler.sendEmptyMessage(15);
                        }else if (ibeaconListWithInRange.size() == 1) {
                            owner.ibeaconInfo = (ibeaconListWithInRange.get(0).getIbeacondata());
                            owner.messageHandler.sendEmptyMessage(15);
                        }else{
                            owner.messageHandler.sendEmptyMessage(16);
                        }
                    } else if (MainActivity.beaconList.size() == 1) {
                        if (MainActivity.beaconList.get(0).getIbeacondata() != null) {
                            owner.ibeaconInfo = (MainActivity.beaconList.get(0).getIbeacondata());
                            if ((System.currentTimeMillis() - MainActivity.beaconList
                                    .get(0).getTime()) <= 8000) {
                                owner.messageHandler.sendEmptyMessage(15);
                            } else {
                                owner.messageHandler.sendEmptyMessage(16);
                            }
                        }
                    }
                }
            }

        }
    }
}
