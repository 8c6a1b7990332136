package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

public interface ListItemCallback {

	void onStart();

	void onStop();

	void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
