package com.ixmevia.android.ui.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image files of a photo folder (.jpg, .jpeg, .png, any case).
 */
class ImageFileFilter implements FilenameFilter {
	final MoreImagePostingActivity activity;

	ImageFileFilter(MoreImagePostingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String filename) {
		String name = filename.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}

}
