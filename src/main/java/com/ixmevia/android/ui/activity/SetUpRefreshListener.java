/*
 * Click handler that shows the loading dialog first and then calls registerListener on the
 * settings activity, so the dialog is already up while that call runs.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class SetUpRefreshListener
        implements android.view.View.OnClickListener {

    final SetUpActivity activity;

    SetUpRefreshListener(SetUpActivity setupactivity) {
        activity = setupactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.show();
        activity.registerListener();
    }
}
