/*
 * Handles taps on a grid tile. A tap on the camera tile at position 0 launches TakePhotoActivity
 * for result with request code 3, but only while photoOpening is false. A tap on any other tile
 * saves the editor state of the previously shown photo and sends messageAdd with this tile's path,
 * leaving selectedPaths unchanged.
 */
package com.ixmevia.android.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.ui.activity.TakePhotoActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.viewholder.ViewHolder;

class TakePhotoClickListener implements View.OnClickListener {
	final PhotoSelectAdapter adapter;
	final ViewHolder holder;
	final String path;

	TakePhotoClickListener(PhotoSelectAdapter a, ViewHolder holder, String path) {
		this.adapter = a;
		this.holder = holder;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		if (holder.getPosition() == 0 && !adapter.photoOpening) {
			adapter.photoOpening = true;
			Intent intent = new Intent();

			// Passes the item at index 1 when the list holds at least two items.
			if (this.adapter.items.size() > 1) {
				intent.putExtra("path", this.adapter.items.get(1));
			}
			intent.setClass(adapter.context, TakePhotoActivity.class);
			// Request code 3 identifies this launch when the result comes back.
			AppUtils.startActivityForResultWithAnim(intent, 3);
		} else {
			// save the crop and tag state of the previously selected photo
			if (adapter.selectedIndex > -1) {
				// Same save step as in PhotoSelectClickListener; the two must stay in step, or the
				// two taps would store different state for the same photo.
				for (int i = 0; i < adapter.selectedPaths.size(); i++) {
					String selectedPath = adapter.selectedPaths.get(i);
					if (selectedPath.equals(adapter.items
							.get(adapter.selectedIndex))) {
						ImageandTagStateInfo imagestate = new ImageandTagStateInfo();
						adapter.drawableStatus = adapter.imageView
								.getDrawableStatus();
						DrawableStatus drawableStatusre = new DrawableStatus(
								adapter.drawableStatus);
						imagestate.setStatus(drawableStatusre);
						imagestate.setBitmap(adapter.imageView.getCropImage());

						if (adapter.tagImageView.getTagViewList() != null
								&& adapter.tagImageView.getTagViewList().size() > 0) {
							imagestate.setImageTagVO(adapter.tagImageView
									.getImagetagvo());
							adapter.tagImageView.clearTags();
						} else {
							imagestate.setImageTagVO(null);
						}
						adapter.imageStates.put(adapter.items
								.get(adapter.selectedIndex), imagestate);
						adapter.app.setImageStates(adapter.imageStates);
					}
				}
			}

			Message msg = adapter.handler.obtainMessage();
			msg.obj = path;
			msg.what = PhotoSelectAdapter.messageAdd;
			adapter.handler.sendMessage(msg);
			// Marks this tile as the photo now shown, so the next tap saves its state.
			adapter.selectedIndex = holder.getPosition();
		}
	}
}
