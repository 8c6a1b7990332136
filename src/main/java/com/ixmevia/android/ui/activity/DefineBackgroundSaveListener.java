/*
 * On click, shows the loading dialog and starts a CropAndSaveThread. That thread saves the crop
 * and posts code 7 to begin the upload.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DefineBackgroundSaveListener implements View.OnClickListener{
    final DefineBackgroundActivity activity;

    DefineBackgroundSaveListener(DefineBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadingDialog.show();
        new CropAndSaveThread(this).start();
    }
}
