/*
 * Click handler that finishes the shop screen with the default transition, with no animation
 * override.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ShopBackListener
        implements android.view.View.OnClickListener {

    final ShopActivity activity;

    ShopBackListener(ShopActivity shopactivity) {
        activity = shopactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
