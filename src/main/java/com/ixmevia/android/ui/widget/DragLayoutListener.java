/*
 * Callbacks for a drag layout's open, slide and close events, plus a check on whether dragging is
 * allowed right now.
 */
package com.ixmevia.android.ui.widget;

public interface DragLayoutListener {

	void onOpen();

	void onSlide(float slideOffset);

	void onClose();

	boolean canDrag();

}
