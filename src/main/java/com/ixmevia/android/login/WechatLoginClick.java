/*
 * Click listener that starts WeChat authorization. It removes the stored WeChat account, turns on
 * cookie removal on authorize, calls authorize on the owner and records loginType as "WX".
 */
package com.ixmevia.android.login;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

class WechatLoginClick implements View.OnClickListener {
	final ThirdPartyLoginView owner;

	WechatLoginClick(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void onClick(View view) {
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		owner.authorize(platform);
		owner.loginType = "WX";
	}
}
