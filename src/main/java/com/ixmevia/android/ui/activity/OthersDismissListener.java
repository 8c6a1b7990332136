/*
 * Closes confirmDialog on the handler's OthersActivity; OthersHandler attaches this listener to
 * the timeout dialog it shows for code 7.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OthersDismissListener implements View.OnClickListener {

    final OthersHandler handler;

    OthersDismissListener(OthersHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.confirmDialog.dismiss();
    }
}
