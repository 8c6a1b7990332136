/*
 * Forwards a tapped row to the popup's folder-selected callback, looking up the folder by the
 * row's position in the popup's item list.
 */
package com.ixmevia.android.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class ImageFloderItemClickListener implements AdapterView.OnItemClickListener {

	final ImageFloderPopup popup;

	ImageFloderItemClickListener(ImageFloderPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If no callback has been set, taps are ignored.
		if (popup.folderSelectedListener != null) {
			popup.folderSelectedListener.onFolderSelected(popup.items.get(position));
		}
	}

}
