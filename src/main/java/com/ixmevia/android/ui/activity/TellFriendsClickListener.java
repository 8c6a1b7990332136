/*
 * Routes clicks on the invite screen by view id. Back starts SetUpActivity with a slide and
 * finishes this screen. The first share row opens an SMS draft, and the other three rows pass a
 * share platform name to TellFriends.shareToFriends. Unknown ids are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.PrefsUtil;

class TellFriendsClickListener implements View.OnClickListener{
final TellFriends activity;

  TellFriendsClickListener(TellFriends tellFriends){

    this.activity=tellFriends;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // back
      case R.id.back_btn:
        AppUtils.startActivityWithSlide(new Intent(this.activity,SetUpActivity.class));
        this.activity.finish();
        return;
      case R.id.share_layout1:
        // The smsto: URI carries no number, so the draft opens with no recipient. The sms_body
        // extra fills in the text, including the stored nick preference.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO",
            uri);
        intent.putExtra("sms_body",
            "【" + PrefsUtil.getString2(this.activity, "nick")
                + "在逛逛红了！Shopping神器，更多惊喜等着你！】到过18个商场门店，被赞了15次。http://www.shopping.example/appstore.html?from=official");
        this.activity.startActivity(intent);
        return;
      case R.id.share_layout2:
        this.activity.shareToFriends(QQ.NAME);
        return;
      case R.id.share_layout3:
        this.activity.shareToFriends(SinaWeibo.NAME);
        return;
      case R.id.share_layout4:
        this.activity.shareToFriends(Wechat.NAME);
        return;
      default:
        return;
    }
  }

  }
