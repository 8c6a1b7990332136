/*
 * Holds a MyShareImageView and a title text view, both initially null.
 */
package com.ixmevia.android.viewholder;

import android.widget.TextView;

import com.ixmevia.android.ui.widget.MyShareImageView;

public class ShareImageHolder {
	public MyShareImageView shareImage = null;
	public TextView title = null;
}
