/*
 * Popup window that lists image folders. The base popup holds the window and the item list.
 * initViews fills the list view through an adapter, and initEvents routes row taps to the callback
 * set with setOnFolderSelectedListener.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.ListView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.ImageFloder;
import com.ixmevia.android.utils.BasePopupWindow;

import java.util.List;

public class ImageFloderPopup extends
		BasePopupWindow<ImageFloder> {

	private ListView listView;

	/**
	 * Callback for folder taps. It stays null until set, and while null, taps do nothing.
	 */
	ImageFolderCallback folderSelectedListener;

	public ImageFloderPopup(int width, int height,
			List<ImageFloder> folders, View anchor) {
		super(anchor, width, height, true, folders);
	}

	@Override
	protected void initParams(Object... params) {

	}

	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.listview);
		listView.setAdapter(new ImageFloderAdapter(this, context, items, R.layout.list_dir_item));
	}
	
	public void setOnFolderSelectedListener(ImageFolderCallback folderSelectedListener) {
		this.folderSelectedListener = folderSelectedListener;
	}
	

	@Override
	public void initEvents() {
		// Uses listView, so initViews must have assigned it before this runs.
		listView.setOnItemClickListener(new ImageFloderItemClickListener(this));
	}

	@Override
	public void init() {

	}

}
