/*
 * Click handler that opens ChangeMyselfImageActivity through AppUtils.startActivityForResultSafely
 * with request code 11, using the context of the fragment that owns the given MyPostPagerDialog.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.ChangeMyselfImageActivity;
import com.ixmevia.android.utils.AppUtils;

/** 修改头像点击事件 */
class ChangeAvatarClickListener implements View.OnClickListener{

    final MyPostPagerDialog owner;

    ChangeAvatarClickListener(MyPostPagerDialog owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.owner.context, ChangeMyselfImageActivity.class);
        AppUtils.startActivityForResultSafely(intent, 11);
    }
}
