/*
 * Plain holder combining a filter bar with an item cell. The bar has gender, area and price
 * filters in one layout and a sort filter in another. The cell has a ratio layout, image, title,
 * subtitle, badge, and price, count, time and status texts; only the cell's views start explicitly
 * as null.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.RatioLayout;

public class FilterGridHolder {
	public LinearLayout filterLayout;
	public FilterView genderFilter;
	public FilterView areaFilter;
	public FilterView priceFilter;
	public LinearLayout sortLayout;
	public FilterView sortFilter;
	public RatioLayout ratioLayout;
	public ImageView image = null;
	public TextView title = null;
	public TextView subtitle = null;
	public ImageView badge = null;
	public TextView priceText = null;
	public TextView countText = null;
	public TextView timeText = null;
	public TextView statusText = null;
}
