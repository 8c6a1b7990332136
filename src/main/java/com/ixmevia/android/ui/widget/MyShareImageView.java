package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Share-platform icon that remembers whether it is selected; the click listener swaps its image.
 */
public class MyShareImageView extends ImageView {

	/**
	 * Setting this does not change the image; the click listener does that.
	 */
	public boolean isclicked;

	public MyShareImageView(Context context) {
		super(context);
	}

	public MyShareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsclicked(boolean isclicked) {
		this.isclicked = isclicked;
	}

}
