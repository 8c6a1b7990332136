/*
 * Turns a filter-row tap into a handler message: what 4 with no object for the null empty slot,
 * otherwise what 3 with the row's path from the adapter's paths list.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;

@SuppressLint("NewApi")
class FilterClickListener implements View.OnClickListener {
	final FilterAdapter adapter;
	public int position=-1;

	public FilterClickListener(FilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		// With five or more items every tap carries the item path.
		if(adapter.items.size()<5){
			// Only the last slot of a list shorter than five can be the null empty slot.
			if(position == adapter.items.size() - 1){
				if(adapter.items.get(position) == null){
					msg.what = 4;
				}else{
					msg.obj = adapter.paths.get(position);
					msg.what = 3;
				}
			}else{
				msg.obj = adapter.paths.get(position);
				msg.what = 3;
			}
		}else{
			msg.obj = adapter.paths.get(position);
			msg.what = 3;
		}
		adapter.handler.sendMessage(msg);
	}
}
