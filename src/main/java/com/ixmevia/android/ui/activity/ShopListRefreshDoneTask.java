/*
 * Main-thread step posted by ShopListRefreshTask that closes progressDialog and shows the list
 * with the adapter the refresh just built.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopListRefreshDoneTask implements Runnable {

	final ShopListRefreshTask task;

	ShopListRefreshDoneTask(ShopListRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		task.activity.listView.setVisibility(View.VISIBLE);
		task.activity.listView.setAdapter(task.activity.adapter);
	}
}
