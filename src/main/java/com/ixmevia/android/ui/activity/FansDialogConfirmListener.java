/*
 * Confirms the follow prompt from FansFollowClickListener. It shows the activity's progress
 * dialog, calls loadUserInfo and then closes the prompt, reaching the activity through its owner
 * rather than through a handler.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FansDialogConfirmListener implements android.view.View.OnClickListener
{

    final FansFollowClickListener owner;
    final AlertDialog dialog;

    FansDialogConfirmListener(FansFollowClickListener fansfollowclicklistener, AlertDialog alertdialog)
    {

        
        super();
        owner = fansfollowclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
    	owner.activity.progressDialog.show();
        owner.activity.loadUserInfo();
        // The prompt closes last, after loadUserInfo has been called.
        dialog.dismiss();
    }
}
