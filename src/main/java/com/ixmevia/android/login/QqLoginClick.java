/*
 * Click listener that starts QQ authorization. It removes any stored QQ account, turns on cookie
 * removal on authorize so authorization starts without a saved session, calls authorize and
 * records loginType as "QQ".
 */
package com.ixmevia.android.login;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class QqLoginClick implements View.OnClickListener {
	final ThirdPartyLoginView owner;

	QqLoginClick(ThirdPartyLoginView thirdpartyloginview) {
		owner = thirdpartyloginview;
	}

	@Override
	public void onClick(View view) {
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.removeAccount();
		ShareSDK.removeCookieOnAuthorize(true);
		owner.authorize(platform);
		owner.loginType = "QQ";
	}
}
