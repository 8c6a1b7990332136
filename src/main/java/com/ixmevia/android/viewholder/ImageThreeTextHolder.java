/*
 * Plain holder for one image and three texts (title, subtitle and footer), all initially null.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageThreeTextHolder {
	public ImageView image = null;
	public TextView title = null;
	public TextView subtitle = null;
	public TextView footer = null;
}
