/*
 * Click handler that opens the ModifiedPhoneNumber screen through AppUtils.startActivitySafely and
 * then finishes the AccountBindingActivity it was built with, so the binding screen does not stay
 * behind it.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class AccountBindingListener implements View.OnClickListener {

    final AccountBindingActivity activity;

    AccountBindingListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifiedPhoneNumber.class);
        AppUtils.startActivitySafely(intent);
        activity.finish();
    }
}
