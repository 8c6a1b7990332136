/*
 * Notified when a view is shown and when it is hidden.
 */
package com.ixmevia.android.ui.widget;

public interface ViewStateListener {

	void onShow();

	void onHide();

}
