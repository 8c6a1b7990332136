package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;

/**
 * A photo with its tag layer on top (layout filter_view_layout): the image view img_filter, a
 * GestureImageView (id GestureImageView, hidden until the posting screen shows it) for editing,
 * and the TagImageView layout_tag_image over the image's bounds.
 */
public class FilterView extends RelativeLayout {

	private ImageView img_filter;

	private TagImageView layout_tag_image;

	public FilterView(Context context) {
		this(context, null);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this view, so the findViewById calls below find the layout's children.
		View.inflate(context, R.layout.filter_view_layout, this);
		img_filter = (ImageView) findViewById(R.id.img_filter);
		// The cast requires layout_tag_image to be a TagImageView.
		layout_tag_image = (TagImageView) findViewById(R.id.layout_tag_image);
	}

	public ImageView getImg_filter() {
		return img_filter;
	}

	public TagImageView getLayout_tag_image() {
		return layout_tag_image;
	}

}
