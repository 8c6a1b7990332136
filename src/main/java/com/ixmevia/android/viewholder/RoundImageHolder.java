/*
 * Plain holder for a rounded image view with title, subtitle and footer texts, each starting as
 * null.
 */
package com.ixmevia.android.viewholder;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.RoundImageView;

public class RoundImageHolder {
	public RoundImageView roundImage = null;
	public TextView title = null;
	public TextView subtitle = null;
	public TextView footer = null;
}
