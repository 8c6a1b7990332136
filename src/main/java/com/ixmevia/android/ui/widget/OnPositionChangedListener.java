/*
 * Notified with the previous position and the new one when a position changes.
 */
package com.ixmevia.android.ui.widget;

public interface OnPositionChangedListener {

	void onPositionChanged(int oldPosition, int newPosition);

}
