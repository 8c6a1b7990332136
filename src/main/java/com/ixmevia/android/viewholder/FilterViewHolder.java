/*
 * Holds a single FilterView reference, starting as null.
 */
package com.ixmevia.android.viewholder;

import com.ixmevia.android.ui.widget.FilterView;

public class FilterViewHolder {
	public FilterView filterView = null;
}
