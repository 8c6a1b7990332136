/*
 * Applies BrandListView display changes on the handler's thread, keyed by the message code.
 */
package com.ixmevia.android.brand;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.BrandAdapter;

class BrandListHandler extends Handler {
	final BrandListView owner;

	BrandListHandler(BrandListView outer) {
		owner = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 1 is sent for a null or empty brand list. It shows the empty layout and hides the
		// list.
		case 1:
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.INVISIBLE);
			break;
			
		// Code 2 wraps the current brands list in a new adapter and registers the owner for
		// refresh callbacks. Codes 0, 3 and 4 sent by the load tasks match no case and change
		// nothing.
		case 2:
			owner.adapter = new BrandAdapter(owner.brands);

			owner.listView.setAdapter(owner.adapter);
			// 设置刷新监听
			owner.listView.setOnRefreshListener(owner);
			break;
		
		}
	}
}
