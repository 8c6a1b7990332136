/*
 * List adapter that fills each folder row with the folder's name, a preview loaded from its first
 * image path, and its image count in parentheses.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.HolderAdapter;
import com.ixmevia.android.bean.ImageFloder;
import com.ixmevia.android.viewholder.ViewHolder;

import java.util.List;

class ImageFloderAdapter extends HolderAdapter<ImageFloder> {

	final ImageFloderPopup popup;

	ImageFloderAdapter(ImageFloderPopup popup, Context context, List list, int itemLayoutResId) {
		super(context, list, itemLayoutResId);
		this.popup = popup;
	}

	@Override
	public void convert(ViewHolder holder, ImageFloder item) {
		holder.setText2(R.id.file_name_textview, item.getName());
		holder.loadImage(R.id.image, item.getFirstImagePath());
		// A count of 12 shows as "(12)".
		holder.setText2(R.id.file_count_textview, "(" + item.getCount() + ")");
	}

}
