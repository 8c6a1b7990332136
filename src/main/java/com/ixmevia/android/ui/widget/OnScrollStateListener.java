/*
 * Receives a slide state together with the current scroll state.
 */
package com.ixmevia.android.ui.widget;

public interface OnScrollStateListener {

	void onSlideStateChanged(int slideState, int scrollState);

}
