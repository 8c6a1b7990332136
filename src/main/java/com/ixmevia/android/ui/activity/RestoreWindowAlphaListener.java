/*
 * When the popup closes, sets the posting window's alpha back to 1.0, fully opaque, undoing any
 * dimming applied while the popup was shown.
 */
package com.ixmevia.android.ui.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RestoreWindowAlphaListener implements PopupWindow.OnDismissListener {
	final MoreImagePostingActivity postingActivity;

	RestoreWindowAlphaListener(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams layoutParams = postingActivity.getWindow()
				.getAttributes();
		layoutParams.alpha = 1.0f;
		// Changes to the attributes take effect only once they are set back on the window.
		postingActivity.getWindow().setAttributes(layoutParams);
	}
}
