/*
 * Grid adapter for picking up to four photos: position 0 is a camera tile, and the other positions
 * show thumbnails with a select toggle. selectedPaths holds the chosen paths, and selectedIndex is
 * the grid position of the photo last opened in the editor. pendingPath lets a caller mark a path
 * as selected on the next bind. The two click listeners share these fields: they save crop and tag
 * state into imageStates and send messageAdd or messageRemove to the handler.
 */
package com.ixmevia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ixmevia.android.BaseApplication;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.screenshot.GestureImageView;
import com.ixmevia.android.ui.widget.TagImageView;
import com.ixmevia.android.viewholder.ViewHolder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PhotoSelectAdapter extends HolderAdapter<String> {

	public List<String> selectedPaths = new LinkedList<String>();

	String pendingPath;

	/**
	 * -1 means no photo has been opened yet, which skips the state-saving step in the click
	 * listeners.
	 */
	int selectedIndex = -1;

	/**
	 * Set by TakePhotoClickListener before it launches the camera, so further camera-tile taps do
	 * not launch it again while this stays true.
	 */
	public boolean photoOpening = false;

	/**
	 * Sent as Message.what with the path as obj when a photo is added or shown.
	 */
	public static int messageAdd = 2;

	/**
	 * Sent as Message.what with no obj when a photo is deselected.
	 */
	public static int messageRemove = 4;

	GestureImageView imageView;
	DrawableStatus drawableStatus;
	HashMap<String, ImageandTagStateInfo> imageStates;
	BaseApplication app;
	TagImageView tagImageView;

	Handler handler;

	public List<String> getSelectedPaths() {
		return selectedPaths;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public PhotoSelectAdapter(Context context, List<String> objects,
			int holder_layout, Handler handler, GestureImageView imageView,
			HashMap<String, ImageandTagStateInfo> imageStates,
			BaseApplication app, TagImageView tagImageView) {
		super(context, objects, holder_layout);
		this.handler = handler;
		this.imageView = imageView;
		this.imageStates = imageStates;
		this.app = app;
		this.tagImageView = tagImageView;
	}

	@Override
	public void convert(ViewHolder holder, String path) {

		final ImageView cameraIcon = (ImageView) holder
				.findView(R.id.icon_camera);
		final ImageView selectIcon = (ImageView) holder
				.findView(R.id.select_icon);
		final ImageView overlayView = (ImageView) holder
				.findView(R.id.overlay_view);

		// Consumed on the next bind of any row: the path is added to selectedPaths if absent,
		// selectedIndex becomes the index of the matching item, and the field is cleared. The
		// icons set in the loop are set again below from selectedPaths.
		if (pendingPath != null) {
			if (!selectedPaths.contains(pendingPath)) {
				selectedPaths.add(pendingPath);
			}
			for (int i = 0; i < items.size(); i++) {
				if (pendingPath.equals(items.get(i))) {
					selectIcon.setImageResource(R.drawable.photo_selected);
					overlayView.setColorFilter(Color.parseColor("#77000000"));
					selectedIndex = i;
				} else {
					selectIcon.setImageResource(R.drawable.photo_unselect);
					overlayView.setColorFilter(null);
				}
			}

			pendingPath = null;
		}

		// position 0 is the camera entry
		if (holder.getPosition() == 0) {
			overlayView.setBackgroundColor(Color.argb(0xff, 33, 185, 252));
			cameraIcon.setVisibility(View.VISIBLE);
			selectIcon.setVisibility(View.INVISIBLE);
			holder.setImageResource2(R.id.overlay_view, -1);
		} else {
			overlayView.setBackgroundColor(Color.WHITE);
			holder.setImageResource2(R.id.overlay_view, R.drawable.placeholder);
			holder.loadImage(R.id.overlay_view, path);
			cameraIcon.setVisibility(View.INVISIBLE);
			selectIcon.setVisibility(View.VISIBLE);
		}

		// Recycled rows may carry a previous selected look, so the icon and dim filter are reset
		// first and then reapplied only if this path is in selectedPaths.
		holder.setImageResource2(R.id.select_icon, R.drawable.photo_unselect);
		overlayView.setColorFilter(null);

		// New listeners on each bind tie the taps to this holder and path.
		overlayView.setOnClickListener(new TakePhotoClickListener(this, holder,
				path));
		selectIcon.setOnClickListener(new PhotoSelectClickListener(this,
				holder, path, selectIcon, overlayView));

		if (selectedPaths.contains(path)) {
			selectIcon.setImageResource(R.drawable.photo_selected);
			overlayView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

	/**
	 * Takes effect on the next convert call, whichever row that is.
	 */
	public void setPendingPath(String path) {
		this.pendingPath = path;
	}

}
