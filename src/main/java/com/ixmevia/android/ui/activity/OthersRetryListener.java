/*
 * Retry click handler that OthersHandler installs for code 6; it calls loadUserInfo again and only
 * prints any exception that call throws.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OthersRetryListener implements View.OnClickListener {

    final OthersHandler handler;

    OthersRetryListener(OthersHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        try {
            handler.activity.loadUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
