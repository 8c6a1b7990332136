/*
 * Forwards item taps to the list's item callback only when the list is not being dragged, its
 * state is 3 and its mode is not 5. Taps at any other time are dropped.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class RefreshListViewItemClickListener implements AdapterView.OnItemClickListener {

	final RefreshListView list;

	RefreshListViewItemClickListener(RefreshListView list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!list.isDragging && list.state == 3 && list.mode != 5) {
			list.itemCallback.onItemClick(parent, view, position, id);
		}
	}

}
