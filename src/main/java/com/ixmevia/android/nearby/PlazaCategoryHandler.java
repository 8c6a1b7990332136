/*
 * Runs on the looper of the thread that created it. For message 2, it installs a new category
 * adapter and both click listeners on the owner's list.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.bean.response.PlazaInfoResponse;

import java.util.List;

class PlazaCategoryHandler extends Handler {

    final PlazaCategoryView owner;

    PlazaCategoryHandler(PlazaCategoryView rt) {
        owner = rt;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 2:
            List<PlazaInfoResponse.PlazaCat> cats = (List<PlazaInfoResponse.PlazaCat>) msg.obj;
            // The adapter takes its data from owner.cats, not from msg.obj.
            PlazaCategoryAdapter mAdapter = new PlazaCategoryAdapter(owner);
            owner.list.setAdapter(mAdapter);
            owner.list.setOnChildClickListener(owner.childClickListener);
            owner.list.setOnGroupClickListener(new PlazaCategoryGroupClickListener(this));
            break;
        default:
            break;
        }
    }

}
