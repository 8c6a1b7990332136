/*
 * Click handler that opens ContactListActivity from the owning fragment's context, with the extra
 * "type" set to 2, and starts it through AppUtils.startActivityWithAnim without asking for a
 * result.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.ui.activity.ContactListActivity;
import com.ixmevia.android.utils.AppUtils;

/** 通讯录人脉 */
class ContactListClickListener implements View.OnClickListener {

    final MyProfileFragment owner;

    ContactListClickListener(MyProfileFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, ContactListActivity.class);
        intent.putExtra("type", 2);
        AppUtils.startActivityWithAnim(intent);
    }
}
