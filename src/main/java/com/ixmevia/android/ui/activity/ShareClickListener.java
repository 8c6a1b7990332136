/*
 * Builds a share sheet from the loaded post and shows it without the silent flag. The title puts
 * the author's name and addr in brackets, so "Ann" and "Park" give "[Ann@Park]". The text comes
 * from content and the image from img. The link, coordinates, comment and site are fixed values.
 * It reads activity.postInfo, so the post must have loaded first.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.utils.AppUtils;

class ShareClickListener implements View.OnClickListener {
	final CommentActivity activity;
	ShareClickListener(CommentActivity commentactivity) {
		activity=commentactivity;
	}

	@Override
	public void onClick(View v) {
		final ShareBuilder 	shareSdk= new ShareBuilder();
		shareSdk.setAddress("12345678901");
		shareSdk.setTitle("[" + activity.postInfo.result.name + "@" + activity.postInfo.result.addr + "]");
		shareSdk.setUrl("http://www.shareapp.example/appstore.html?from=official");
		shareSdk.setText(activity.postInfo.result.content);
		shareSdk.setImageUrl(activity.postInfo.result.img);
		shareSdk.setUrl("http://www.shareapp.example/appstore.html?from=official");
		shareSdk.setComment("comment");
		shareSdk.setSite("site");
		shareSdk.setUrl("http://www.shareapp.example/appstore.html?from=official");
		shareSdk.setLatitude(23.12262F);
		shareSdk.setLongitude(113.37234F);
		shareSdk.setSilent(false);
		shareSdk.show(AppUtils.getAppContext());
	}

}
