/*
 * Applies IbeaconListFragment updates on this handler's thread, chosen by message code. Code 0
 * shows msg.obj in a dialog. Code 1 hides the empty view, refills items from owner.beacons and
 * installs a new adapter. Code 2 ends the list's refresh.
 */
package com.ixmevia.android.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.IbeaconAdapter2;
import com.ixmevia.android.utils.DialogUtils;

class IbeaconListHandler extends Handler {
	final IbeaconListFragment owner;
	IbeaconListHandler(IbeaconListFragment owner) {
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
			// Cleared first so repeated refreshes replace the rows instead of stacking them.
			owner.items.clear();
			for (int i = 0; i < owner.beacons.size(); i++) {
				owner.items
						.add(owner.beacons.get(i).getIbeacondata());
			}
			owner.adapter = new IbeaconAdapter2(owner.items);
			owner.listView.setAdapter(owner.adapter);
			break;
		case 2:
			owner.listView.completeRefresh();
			break;
		}
	}
}
