/*
 * Applies grid selection events to the image-posting screen. An add event shows nextButton only
 * when at least one path is selected and makes the message's path the current one. It then
 * restores that image's saved position, scale and tag from imageStates, or loads the image fresh.
 * A remove event updates nextButton the same way and clears imagePath. Any other message code
 * dismisses the loading dialog and shows the images and the folder popup.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixmevia.android.adapter.PhotoSelectAdapter;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.utils.BitmapUtils;

import java.util.List;

class ImagePostingHandler extends Handler {
	final MoreImagePostingActivity postingActivity;

	ImagePostingHandler(MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PhotoSelectAdapter.messageAdd) {
			// 处理点击选择图片预览事件
			List<String> paths = postingActivity.gridAdapter.getSelectedPaths();
			if (paths.size() > 0) {
				postingActivity.nextButton.setVisibility(View.VISIBLE);
			} else {
				postingActivity.nextButton.setVisibility(View.INVISIBLE);
			}
			// msg.obj carries the file path of the tapped image; the same path keys imageStates.
			postingActivity.selectedPath = (String) msg.obj;
			ImageandTagStateInfo info = (ImageandTagStateInfo) postingActivity.imageStates
					.get(postingActivity.selectedPath);
			// When SavePreviewClickListener has stored an entry under this path, the bitmap is
			// reloaded from disk and placed with the stored left, top, right, bottom and scale.
			if (info != null) {
				DrawableStatus ds = info.getStatus();
				postingActivity.currentBitmap = BitmapUtils
						.loadBitmap(postingActivity.selectedPath);
				postingActivity.imageView.setImageWithStatus(postingActivity.currentBitmap,
						ds.left, ds.top, ds.right, ds.bottom, ds.scale);
				if (info.getImageTagVO() != null) {
					// Existing tags are cleared first so that only the saved tag shows; it is
					// redrawn at its stored x and y, cast to int.
					postingActivity.filterView.getLayout_tag_image()
							.clearTags();
					postingActivity.filterView.getLayout_tag_image()
							.setopenAnimation(true);
					postingActivity.filterView.getLayout_tag_image()
					.addTag(info.getImageTagVO().getContent(),
							(int) info.getImageTagVO().getX(),
							(int) info.getImageTagVO().getY(), 1,
							1, true, true);
				}
			} else {
				postingActivity.loadImage(postingActivity.selectedPath);
			}
		} else if (msg.what == PhotoSelectAdapter.messageRemove) {
			List<String> paths = postingActivity.gridAdapter.getSelectedPaths();
			if (paths.size() > 0) {
				postingActivity.nextButton.setVisibility(View.VISIBLE);
			} else {
				postingActivity.nextButton.setVisibility(View.INVISIBLE);
			}
			postingActivity.imagePath = null;
		} else {
			postingActivity.loadingDialog.dismiss();
			postingActivity.showImages();
			postingActivity.showFolderPopup();
		}
	}
}
