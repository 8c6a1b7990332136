/*
 * Click handler that only closes loadingPopup, unlike OthersActionListener, which refreshes user
 * info before closing it.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OthersPopupDismissListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersPopupDismissListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingPopup.dismiss();
    }
}
