package com.ixmevia.android.nearby;

import android.os.SystemClock;

class IbeaconRefreshDelayThread extends Thread {
	final IbeaconListFragment owner;
	IbeaconRefreshDelayThread(IbeaconListFragment owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		// wait 3 seconds, then end the refresh
		SystemClock.sleep(3000);
		// Posted from this worker thread; the handler ends the refresh on its own Looper thread,
		// where view calls belong.
		owner.handler.sendEmptyMessage(2);
	}
}
