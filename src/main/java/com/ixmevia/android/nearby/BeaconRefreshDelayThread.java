package com.ixmevia.android.nearby;

import android.os.SystemClock;

class BeaconRefreshDelayThread extends Thread {
	final BeaconListScreen owner;
	BeaconRefreshDelayThread(BeaconListScreen owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		// wait 3 seconds, then end the refresh
		SystemClock.sleep(3000);
		// Sent from this worker thread, so the handler ends the refresh on its own Looper thread,
		// where the view calls belong.
		owner.handler.sendEmptyMessage(2);
	}
}
