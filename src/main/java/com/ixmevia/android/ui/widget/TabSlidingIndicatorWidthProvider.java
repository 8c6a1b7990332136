/*
 * Supplies the width to use for the tab at a given position.
 */
package com.ixmevia.android.ui.widget;

public interface TabSlidingIndicatorWidthProvider {

	int getTabWidth(int position);

}
