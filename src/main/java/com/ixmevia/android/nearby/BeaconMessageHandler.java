/*
 * Applies BeaconListScreen updates on the Looper this handler is bound to, chosen by message code.
 * Code 0 shows msg.obj as dialog text. Code 1 rebuilds owner.ibeaconDatas from the data of each
 * entry in owner.beaconInfos and installs a new adapter. Code 2 ends the list's refresh.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.IbeaconAdapter;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.utils.DialogUtils;

class BeaconMessageHandler extends Handler{
	final BeaconListScreen owner;
	BeaconMessageHandler(BeaconListScreen owner) {
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String str = (String) msg.obj;
			DialogUtils.showMessage(owner.context, str);

			break;
		case 1:
			owner.emptyView.setVisibility(View.GONE);
			owner.ibeaconDatas.clear();
			for (int i = 0; i < owner.beaconInfos.size(); i++) {
				owner.ibeaconDatas
						.add(((IBeaconInfo) owner.beaconInfos.get(i)).getIbeacondata());
			}

			// A fresh adapter is built on every code 1 message instead of notifying the previous
			// one.
			owner.adapter = new IbeaconAdapter(owner.ibeaconDatas);
			owner.listView.setAdapter(owner.adapter);
			break;
		case 2:
			owner.listView.completeRefresh();
			break;
		}
	}
}
