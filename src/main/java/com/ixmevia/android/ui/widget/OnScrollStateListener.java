package com.ixmevia.android.ui.widget;

public interface OnScrollStateListener {

	void onScrollChanged(int deltaX, int deltaY);

}
