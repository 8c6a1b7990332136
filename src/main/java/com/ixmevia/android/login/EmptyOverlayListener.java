/*
 * Drag-layout listener that ignores open, slide and close events and returns false from canDrag,
 * so the layout it is set on will not start a drag.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.ui.widget.DragLayoutListener;

class EmptyOverlayListener implements DragLayoutListener {
	final PostListView fragment;

	EmptyOverlayListener(PostListView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
		//do nothing
	}

	@Override
	public void onSlide(float percent) {
//				do nothing
	}

	@Override
	public void onClose() {
//				do nothing
	}

	@Override
	public boolean canDrag() {
		return false;
	}
}
