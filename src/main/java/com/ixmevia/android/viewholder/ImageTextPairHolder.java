/*
 * Plain holder for an image, title, subtitle and footer texts, and a badge image.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextPairHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	public TextView footer;
	public ImageView badge;
}
