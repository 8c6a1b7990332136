/*
 * Supplies a width for the page at a given position.
 */
package com.ixmevia.android.ui.widget;

public interface TabWidthProvider {

	int getPageWidth(int position);

}
