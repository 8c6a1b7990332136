/*
 * Saves the edit state of the image being shown and then opens the preview. If the shown path is
 * among the grid's selected paths, it records the tag, the drawable position and scale, and the
 * cropped bitmap under that path in imageStates. It then passes the map to the application object.
 * Next it starts MoreImagePreviewActivity for a result and clears the grid's selected index. With
 * nothing selected it only shows a prompt.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;

import java.util.List;

class SavePreviewClickListener implements View.OnClickListener {
	final MoreImagePostingActivity postingActivity;

	SavePreviewClickListener(
			MoreImagePostingActivity moreimagepostingactivity) {
		super();
		this.postingActivity = moreimagepostingactivity;
	}

	@Override
	public void onClick(View v) {
		List<String> paths = postingActivity.gridAdapter.getSelectedPaths();
		if (paths.size() > 0) {
			for (int i = 0; i < paths.size(); i++) {
				if (postingActivity.selectedPath.equals(paths.get(i))) {
					ImageandTagStateInfo info = new ImageandTagStateInfo();
					// The tag is kept only when at least one tag view is on the image. A null tag
					// makes ImagePostingHandler skip tag drawing when the image is reopened.
					if (postingActivity.filterView.getLayout_tag_image()
							.getTagViewList() != null
							&& postingActivity.filterView.getLayout_tag_image()
									.getTagViewList().size() > 0) {
						info.setImageTagVO(postingActivity.filterView
								.getLayout_tag_image().getImagetagvo());
					} else {
						info.setImageTagVO(null);
					}
					DrawableStatus ds = new DrawableStatus(
							postingActivity.imageView.getDrawableStatus());
					info.setBitmap(postingActivity.imageView
							.getCropImage());
					info.setStatus(ds);
					// The entry is keyed by path, so saving the same image again replaces its
					// earlier state.
					postingActivity.imageStates.put(
							postingActivity.selectedPath, info);
					postingActivity.application
							.setImageStates(postingActivity.imageStates);
				}
			}
			Intent intent = new Intent();
			intent.setClass(postingActivity,
					MoreImagePreviewActivity.class);
			AppUtils.startActivityForResultWithAnim(intent,
					MoreImagePostingActivity.requestPreview);
			// An index of -1 clears the grid selection as the preview opens.
			postingActivity.gridAdapter.setSelectedIndex(-1);
		} else {
			DialogUtils.showMessage(postingActivity, "请先选择一张图片！");
		}
	}
}
