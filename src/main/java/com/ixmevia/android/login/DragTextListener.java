/*
 * Drag listener tied to a DragTextItem that refuses every drag through canDrag and ignores open,
 * slide and close callbacks.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.ui.widget.DragLayoutListener;

class DragTextListener implements DragLayoutListener {
	final DragTextItem owner;

	DragTextListener(DragTextItem dragtextitem) {
		owner = dragtextitem;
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
