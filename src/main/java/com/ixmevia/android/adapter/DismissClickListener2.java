/*
 * Click handler that closes the timeout dialog SubscribeHandler2 stores as retryDialog on its
 * adapter, reached through the handler's controller.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener{

    final SubscribeHandler2 handler;

    DismissClickListener2(SubscribeHandler2 handler1) {
        handler = handler1;
    }

    @Override
    public void onClick(View paramView) {
        handler.controller.retryDialog.dismiss();
    }
}
