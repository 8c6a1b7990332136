/*
 * Plain holder of a row's views: a circular avatar, name, subtitle and detail texts, and a badge
 * image, with no logic of its own.
 */
package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.ui.widget.CircleImageView;

public class AvatarItemHolder {
	public CircleImageView avatar;
	public TextView name;
	public TextView subtitle;
	public TextView detail;
	public ImageView badge;
}
