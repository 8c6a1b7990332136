/*
 * Builds a ShareBuilder for one platform when a share cell is tapped and shows it. The title, text
 * and context come from the ShareAdapter that created the listener.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.utils.SystemInfo;
import com.ixmevia.android.utils.UserSession;

@SuppressLint("NewApi")
class ShareClickListener implements View.OnClickListener {

	final ShareAdapter owner;
	private String shareName;
	

	public ShareClickListener(ShareAdapter shareAdapter, String name) {
		owner = shareAdapter;
		shareName = name;
	}

	@Override
	public void onClick(View v) {
		
		ShareBuilder builder = new ShareBuilder();
		builder.setPlatform(shareName);
		
		builder.setText("["+UserSession.getNickName() +"@"+SystemInfo.packageName+"]");
		
		builder.setTitleUrl("http://www.shareapp.example/appstore.html?from=official");
		builder.setUrl("http://www.shareapp.example/appstore.html?from=official");
		builder.setSiteUrl("http://www.shareapp.example/appstore.html?from=official");
		builder.setTitle(owner.shareTitle);
		builder.setText(owner.shareContent);
		builder.setSilent(false);
		// owner.context is null until setShareInfo has run, so a tap before that passes null to
		// show.
		builder.show(owner.context);
		
	}
}
