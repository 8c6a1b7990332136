/*
 * Drag listener tied to a ListTabController that refuses every drag through canDrag and does
 * nothing on open, slide or close.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.ui.widget.DragLayoutListener;

class BrandDragListener implements DragLayoutListener {
	final ListTabController owner;

	BrandDragListener(ListTabController listtabcontroller) {
		owner = listtabcontroller;
	}

	@Override
	public boolean canDrag() {
		return false;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onSlide(float f) {
	}

	@Override
	public void onClose() {
	}
}
