/*
 * Click handler that shows loadingPopup over the others_root view, placed at the bottom, centred
 * horizontally, with no x or y offset.
 */
package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.ixmevia.android.R;

class OthersPopupListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersPopupListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingPopup.showAtLocation((View) activity.findViewById(R.id.others_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
