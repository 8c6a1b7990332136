/*
 * Plain holder of a row's views: an image, title, subtitle and note texts, an action button and a
 * badge, each starting as null.
 */
package com.ixmevia.android.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ButtonRowHolder {
	public ImageView image = null;
	public TextView title = null;
	public TextView subtitle = null;
	public Button actionButton = null;
	public TextView note = null;
	public ImageView badge = null;
}
