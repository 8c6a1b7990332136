/*
 * Passes list item taps on to the refresh listener. Taps are dropped while the list is being
 * dragged, while the header is in state 2, or while the footer is in state 5.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class RefreshListView2ItemClickListener implements AdapterView.OnItemClickListener {

	final RefreshListView2 owner;

	RefreshListView2ItemClickListener(RefreshListView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!owner.isDragging && owner.headerState != 2
				&& owner.footerState != 5) {
			owner.refreshListener.onItemClick(parent, view, position, id);
		}
	}

}
