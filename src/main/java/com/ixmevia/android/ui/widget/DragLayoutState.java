/*
 * The three states a drag layout can be in: closed, open, or in the middle of a drag.
 */
package com.ixmevia.android.ui.widget;

public enum DragLayoutState {
	Close, Open, Draging;
}
