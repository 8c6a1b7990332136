/*
 * Drag listener tied to ThirdPartyLoginView; canDrag always returns false, so it refuses drags,
 * and open, slide and close do nothing.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.ui.widget.DragLayoutListener;

class LoginDragListener implements DragLayoutListener {
	final ThirdPartyLoginView owner;

	LoginDragListener(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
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
