/*
 * Applies the results that ShopInfoLoadTask and ShopInfoSubscribeTask leave in ShopInfoActivity
 * fields, chosen by msg.what, on the Looper this handler was created on. The tasks write shopInfo,
 * bitmap, shadowBitmap, matrixValues, shopName and subscribeResponse before sending, so every case
 * reads those fields and none reads msg.obj. Codes 2, 0 and 1 end a detail load, and 5 and 4 end a
 * subscribe request; each of these except 5 dismisses progressDialog.
 */
package com.ixmevia.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.ViewAnimUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

class ShopInfoHandler extends Handler {

	final ShopInfoActivity activity;

	ShopInfoHandler(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示店铺详情
		case 2:
			activity.infoScrollView.setVisibility(View.VISIBLE);
			activity.progressDialog.dismiss();
			activity.phoneText.setText(activity.shopInfo.descr);

			if (!TextUtils.isEmpty(activity.shopInfo.addr1))
				activity.hoursText.setText(activity.shopInfo.addr1);

			activity.descText.setText(activity.shopInfo.tel);
			activity.shopTypeText.setText(activity.shopInfo.tip);
			activity.titleText.setText(activity.shopInfo.name + " ("
					+ activity.shopInfo.addr1 + ")");
			activity.addressText.setText(activity.shopInfo.name);

			// A new attacher is built every time code 2 arrives, and its tap listener toggles the
			// activity's expanded state through ShopInfoPhotoTapListener.
			activity.photoViewAttacher = new PhotoViewAttacher(
					activity.composeImage);
			activity.photoViewAttacher.setOnViewTapListener(new ShopInfoPhotoTapListener(this));

			// Composing needs both the map bitmap and the logo marker; matrixValues places the
			// marker on the map, and the maximum zoom is set to 2x only in this case.
			if (activity.bitmap != null && activity.shadowBitmap != null) {
				activity.photoViewAttacher.setMaximumScale(2.0F);
				activity.composeImage.compose(activity.bitmap,
						activity.shadowBitmap, activity.matrixValues);
				BitmapUtils.resizeImageView(activity.photoScrollView,
						activity.composeImage);
			}

			// Only "Y" counts as subscribed and shows the favourite marker; any other value shows
			// the follow button instead.
			if (activity.shopInfo.subscribed.equals("Y")) {
				activity.followText.setVisibility(View.GONE);
				activity.favoriteText.setVisibility(View.VISIBLE);
			} else {
				activity.followText.setVisibility(View.VISIBLE);
				activity.favoriteText.setVisibility(View.GONE);
			}

			break;
		// 显示请求错误
		case 0:
			// The dialog is stored in loadingDialog so that ShopInfoDismissListener can close it
			// later.
			activity.progressDialog.dismiss();
			activity.loadingDialog = DialogUtils.showMessageDialog(activity,
					"连接超时，请稍候重试!", new ShopInfoDismissListener(this));
			break;
		case 1:
			activity.progressDialog.dismiss();
			break;
		// 显示关注
		case 5:
			// shopName holds the subscribed flag that ShopInfoSubscribeTask copied from the
			// response, and the like animation plays only when the new state is "Y".
			if ("Y".equals(activity.shopName)) {
				activity.followText.setVisibility(View.GONE);
				activity.favoriteText.setVisibility(View.VISIBLE);
				ViewAnimUtils.playLikeAnimation(activity.logoImage, activity.followText);
			} else {
				activity.followText.setVisibility(View.VISIBLE);
				activity.favoriteText.setVisibility(View.GONE);
			}

			break;
		// Code 4 is a subscribe response with a non-zero code, and the server's msg text is shown
		// to the user.
		case 4:
			DialogUtils.showMessage(activity, activity.subscribeResponse.msg);
			activity.progressDialog.dismiss();
			break;
		}
	}

}
