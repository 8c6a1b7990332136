/*
 * Plain holder for a thumbnail image plus title, subtitle and footer texts, all starting null.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ThumbnailTextHolder {
	public ImageView image = null;
	public TextView title = null;
	public TextView subtitle = null;
	public TextView footer = null;
}
