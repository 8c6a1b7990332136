/*
 * Handler that applies beacon scan results to the MyProfileFragment's views on the thread of its
 * looper. Message 15 shows the list holding the current beacon entry, and message 16 hides it. Any
 * other code is ignored. The codes match those that BeaconScanTask sends to the fragment's
 * messageHandler.
 */
package com.ixmevia.android.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.IbeaconListAdapter;

/** beacon显示与隐藏 */
class BeaconHandler extends Handler{

    final MyProfileFragment owner;

    BeaconHandler(MyProfileFragment owner){
        this.owner=owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 15:// beacon显示

                // Resetting nearestIndex to 0 makes the next scan start its nearest-signal search
                // from the first in-range beacon.
                owner.nearestIndex = 0;
                owner.listView.setVisibility(View.VISIBLE);
                // The list is rebuilt to hold exactly one item, the ibeaconInfo last chosen by the
                // scan.
                owner.ibeaconList.clear();
                owner.ibeaconList.add(owner.ibeaconInfo);
                // The adapter is created on the first show only; later shows reuse it and just
                // hand it the refreshed items.
                if (owner.menuAdapter == null) {
                    owner.menuAdapter = new IbeaconListAdapter(owner.ibeaconList);
                    owner.menuAdapter.setItems(owner.ibeaconList);
                    owner.listView.setAdapter(owner.menuAdapter);
                } else {
                    owner.menuAdapter.setItems(owner.ibeaconList);
                    owner.menuAdapter.notifyDataSetChanged();
                }
                break;
            case 16:// 隐藏beacon
                owner.listView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
