/*
 * Returns from the share panel to the content panel: contentLayout becomes visible and shareLayout
 * invisible, the reverse of what message 7 does.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

/**
 * 
 * 面板切换
 * 
 */
class LabelSwitchPanelListener implements View.OnClickListener {

	final LabelActivity activity;

	LabelSwitchPanelListener(LabelActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.shareLayout.setVisibility(View.INVISIBLE);
	}

}
