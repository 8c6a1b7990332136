package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callbacks for a prepare step, an item tap in an adapter view, and a dismiss step.
 */
public interface ItemClickCallback {

	void onPrepare();

	void onItemClick(AdapterView<?> parent, View view, int position, long id);

	void onDismiss();

}
