/*
 * Click handler that opens SetUpActivity from the owning fragment's context and starts it for a
 * result with request code 4 through AppUtils.startActivityForResultWithAnim.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.SetUpActivity;
import com.ixmevia.android.utils.AppUtils;

/** 进入到设置界面 */
class SetUpClickListener implements View.OnClickListener{

    final MyProfileFragment owner;

    SetUpClickListener(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, SetUpActivity.class);
        AppUtils.startActivityForResultWithAnim(intent, 4);
    }
}
