/*
 * On message 2, installs a new map adapter and both the child and group click listeners on the
 * owner's list. It runs on the looper of the thread that created it.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.bean.response.PlazaInfoResponse;

import java.util.List;

class PlazaMapHandler extends Handler {

    final PlazaMapView owner;

    PlazaMapHandler(PlazaMapView rt) {
        owner = rt;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 2:
            List<PlazaInfoResponse.PlazaShop> shops = (List<PlazaInfoResponse.PlazaShop>) msg.obj;
            // The adapter reads owner.maps, not the shops list carried in msg.obj.
            PlazaMapAdapter mAdapter = new PlazaMapAdapter(owner);
            owner.list.setAdapter(mAdapter);
            owner.list.setOnChildClickListener(owner.childClickListener);
            owner.list.setOnGroupClickListener(new PlazaMapGroupClickListener(this));
            break;
        default:
            break;
        }
    }

}
