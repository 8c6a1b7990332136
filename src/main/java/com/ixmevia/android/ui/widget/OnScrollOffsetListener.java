package com.ixmevia.android.ui.widget;

public interface OnScrollOffsetListener {

	void onOffsetChanged(int width, int height);

}
