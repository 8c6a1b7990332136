/*
 * Handles the confirm button of the tag delete dialog. It removes the touched tag layout from the
 * owner's tag list and from the view, clears the image tag data, then dismisses the dialog and
 * clears the owner's dialog field.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;

import com.ixmevia.android.R;

class TagDeleteClickListener implements View.OnClickListener {

	final TagTouchListener listener;

	TagDeleteClickListener(TagTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view do nothing here; the cancel button has its own listener.
		switch (v.getId()) {
		case R.id.confirm_button:
			listener.owner.tagViewList.remove(listener.layout);
			listener.owner.removeView(listener.layout);
			listener.owner.clearImageTagVO();
			listener.owner.spareHolder.dismiss();
			listener.owner.spareHolder = null;
			break;
		}
	}

}
