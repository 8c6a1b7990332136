/*
 * Runs off the main thread to fetch one shop's details by activity.shopId, then builds everything
 * ShopInfoHandler needs to draw them: the map bitmap, a round logo marker and the marker's offset.
 * Results go straight into ShopInfoActivity fields, and the outcome is signalled by a single
 * message: 2 for success, 1 when the response has no result, and 0 when any step throws. The logo
 * comes from the sLogo image when there is one. Otherwise a TextView showing brandName on an oval
 * coloured by category is rendered to a bitmap through captureView.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.bean.request.ShopInfoRequest;
import com.ixmevia.android.bean.response.ShopInfoResponse;
import com.ixmevia.android.service.ShopInfoService;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.LogUtil;

import java.util.HashMap;

class ShopInfoLoadTask implements Runnable {

	final ShopInfoActivity activity;

	ShopInfoLoadTask(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message message = new Message();
		ShopInfoService shopInfoService = new ShopInfoService();
		ShopInfoRequest shopInfoRequest = new ShopInfoRequest();
		HashMap map = shopInfoRequest.map;
		map.put("id", activity.shopId);

		try {
			ShopInfoResponse shopInfoResponse = (ShopInfoResponse) shopInfoService
					.fetch(map);
			// A response without a result still counts as a finished request, so code 1 only
			// closes the progress dialog.
			if (shopInfoResponse.result == null) {
				message.what = 1;
			} else {
				// These fields are written on this worker thread and read by the handler once the
				// message arrives.
				activity.shopInfo = shopInfoResponse.result;
				activity.bitmap = ImageLoader.getInstance().loadImageSync(activity.shopInfo.map,
						activity.displayOptions);
				activity.bitmap = BitmapUtils.processBitmap(activity.bitmap);
				// pos must hold at least two entries, left and top; with fewer, this line throws
				// and the whole load reports code 0.
				LogUtil.error("shopInfo.pos " + activity.shopInfo.pos[0] + ", "
						+ activity.shopInfo.pos[1]);
				String catName = activity.shopInfo.catName;
				Bitmap circleBitmap;
				if (!TextUtils.isEmpty(activity.shopInfo.sLogo)) {
					circleBitmap = ImageLoader.getInstance().loadImageSync(activity.shopInfo.sLogo,
							activity.displayOptions);
				} else {
					// Without a logo URL a placeholder is drawn: the category picks the fill, an
					// optional 1px grey stroke and the text colour, and unknown categories get
					// light grey with a grey stroke and black text.
					GradientDrawable gradientDrawable = new GradientDrawable();
					TextView brandText = new TextView(activity);

					if ("女装".equals(catName)) {
						gradientDrawable.setStroke(1,
								Color.argb(255, 204, 204, 204));
						gradientDrawable.setColor(Color.WHITE);
						brandText.setTextColor(Color.BLACK);
					} else if ("美妆".equals(catName)) {
						gradientDrawable.setColor(Color.argb(255, 111, 179,
								254));
						brandText.setTextColor(Color.WHITE);
					} else if ("美食".equals(catName)) {
						gradientDrawable
								.setColor(Color.argb(255, 150, 47, 52));
						brandText.setTextColor(Color.WHITE);
					} else if ("男装".equals(catName)) {
						gradientDrawable.setColor(Color.argb(255, 13, 14, 15));
						brandText.setTextColor(Color.WHITE);
					} else if ("珠宝".equals(catName)) {
						gradientDrawable
								.setColor(Color.argb(255, 201, 180, 18));
						brandText.setTextColor(Color.WHITE);
					} else if ("生活".equals(catName)) {
						gradientDrawable
								.setColor(Color.argb(255, 114, 72, 249));
						brandText.setTextColor(Color.WHITE);
					} else if ("亲子".equals(catName)) {
						gradientDrawable.setColor(Color.argb(255, 251, 76, 132));
						brandText.setTextColor(Color.WHITE);
					} else {
						gradientDrawable.setColor(Color.argb(255, 243, 243,
								243));
						gradientDrawable.setStroke(1,
								Color.argb(255, 204, 204, 204));
						brandText.setTextColor(Color.BLACK);
					}

					brandText.setBackgroundDrawable(gradientDrawable);
					gradientDrawable.setShape(GradientDrawable.OVAL);
					brandText.setText(activity.shopInfo.brandName);
					brandText.setGravity(Gravity.CENTER);
					circleBitmap = activity.captureView(brandText);
				}

				// 转换成圆形头像
				circleBitmap = BitmapUtils.circleCrop(circleBitmap,
						activity.templateBitmap.getWidth() / 2);
				// The logo is cropped round using half of templateBitmap's width, and overlay then
				// combines it with templateBitmap into shadowBitmap, the marker drawn on the map.
				activity.shadowBitmap = BitmapUtils.overlay(circleBitmap,
						activity.templateBitmap);

				// 计算位图位置的比例
				float left = Float.parseFloat(activity.shopInfo.pos[0]);
				// A pos entry that is not a number makes parseFloat throw, which ends in code 0.
				float top = Float.parseFloat(activity.shopInfo.pos[1]);
				// pos values are percentages of the map size: left 25 on an 800px-wide bitmap
				// gives x = 25 * 800 / 100 = 200, and the int cast drops any fraction.
				int x = (int) (left * activity.bitmap.getWidth() / 100);
				int y = (int) (top * activity.bitmap.getHeight() / 100);

				// The offset moves the marker left by half its width and up by its full height, so
				// its bottom centre lands on (x, y): with x = 200, y = 300 and a 40x60 marker the
				// values are 180 and 240.
				activity.matrixValues = new float[] {
						x - activity.shadowBitmap.getWidth() / 2,
						y - activity.shadowBitmap.getHeight() };

				message.what = 2;
			}
			// Both the success path and the no-result path send here; any exception before this
			// line skips it, and the catch sends code 0 instead.
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			message.what = 0;
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
