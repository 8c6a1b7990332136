/*
 * Plain holder for an image with title, subtitle and footer texts, all starting null.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class CardImageHolder {
	public ImageView image = null;
	public TextView title = null;
	public TextView subtitle = null;
	public TextView footer = null;
}
