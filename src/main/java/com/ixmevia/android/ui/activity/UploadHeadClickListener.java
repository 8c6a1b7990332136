/*
 * Shows the loading dialog, then starts UploadBackgroundThread so clipping and saving run off the
 * UI thread.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class UploadHeadClickListener implements View.OnClickListener
{

    final DefineHeadImageActivity activity;

    UploadHeadClickListener(DefineHeadImageActivity headimageactivity)
    {
        super();
        activity = headimageactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.loadingDialog.show();
        (new UploadBackgroundThread(this)).start();
    }
}
