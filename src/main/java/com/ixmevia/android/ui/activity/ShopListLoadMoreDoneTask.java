/*
 * Main-thread finishing step for ShopListLoadMoreTask: it appends the loaded page to
 * activity.shops when there was one, then reattaches the adapter so the list shows the added
 * items.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopListLoadMoreDoneTask implements Runnable {

	final ShopListLoadMoreTask task;

	ShopListLoadMoreDoneTask(ShopListLoadMoreTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.progressDialog.dismiss();
		if (task.loadedShops != null) {
			task.activity.shops.addAll(task.loadedShops);
		}
		task.activity.listView.setVisibility(View.VISIBLE);
		task.activity.listView.setAdapter(task.activity.adapter);
	}
}
