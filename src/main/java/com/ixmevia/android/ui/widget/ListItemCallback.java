package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callbacks that let a list request a refresh, request more items and report an item tap.
 */
public interface ListItemCallback {

	void onRefresh();

	void onLoadMore();

	void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
