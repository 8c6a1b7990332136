/*
 * Closes the timeout dialog that PlazaDetailHandler stored in its dialog field while handling code
 * 2.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class PlazaDetailDismissListener implements View.OnClickListener {

    final PlazaDetailHandler handler;

    PlazaDetailDismissListener(PlazaDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.dialog.dismiss();
    }
}
