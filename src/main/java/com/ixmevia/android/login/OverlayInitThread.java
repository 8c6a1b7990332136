/*
 * Background thread that spins while PlazaPage autoRefresh is on and scrollState is not zero, and
 * then posts MapInitRunnable to the main thread.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.utils.AppUtils;

class OverlayInitThread extends Thread {
	final MapOverlayListener owner;

	OverlayInitThread(MapOverlayListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 自动刷新且列表仍在滚动时等待
		while (owner.fragment.autoRefresh && owner.fragment.scrollState != 0) {
		}
		AppUtils.runOnMainThread(new MapInitRunnable(this));

	}
}
