/*
 * Receives a scroll direction of up or down together with the current scroll state.
 */
package com.ixmevia.android.ui.widget;

public interface OnScrollOffsetListener {

	void onScrollUpDown(int direction, int scrollState);

}
