/*
 * Holds a circular avatar view, name and subtitle texts and a badge image, with no behaviour of
 * its own.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

public class CircleUserHolder {
	public CircleImageView avatar;
	public TextView name;
	public TextView subtitle;
	public ImageView badge;
}
