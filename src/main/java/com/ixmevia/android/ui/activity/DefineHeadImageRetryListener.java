/*
 * On click, closes the loading dialog that the timeout branch left open, and then the timeout
 * dialog. No request is retried.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DefineHeadImageRetryListener implements View.OnClickListener{
    final DefineHeadImageHandler handler;

    DefineHeadImageRetryListener(DefineHeadImageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.loadingDialog.dismiss();
        handler.activity.tipDialog.dismiss();
    }
}
