/*
 * Receives the new width and height whenever a page's size changes.
 */
package com.ixmevia.android.ui.widget;

public interface OnPageSizeListener {

	void onSizeChanged(int width, int height);

}
