/*
 * On click, closes the loading dialog that the timeout branch left open, and then the timeout
 * dialog itself. No request is retried.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DefineBackgroundRetryListener implements View.OnClickListener{
    final DefineBackgroundHandler handler;

    DefineBackgroundRetryListener(DefineBackgroundHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.loadingDialog.dismiss();
        handler.activity.tipDialog.dismiss();
    }
}
