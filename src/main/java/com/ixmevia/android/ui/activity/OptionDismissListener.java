/*
 * Closes the resultDialog of the handler's OptionActivity; OptionHandler attaches this listener to
 * the timeout dialog it shows.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OptionDismissListener implements View.OnClickListener {

    final OptionHandler handler;

    OptionDismissListener(OptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.resultDialog.dismiss();
    }
}
