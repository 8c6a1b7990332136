/*
 * Click handler that refreshes the user info shown in OthersActivity and then closes loadingPopup,
 * the popup that OthersPopupListener opens.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class OthersActionListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersActionListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshUserInfo();
        activity.loadingPopup.dismiss();
    }
}
