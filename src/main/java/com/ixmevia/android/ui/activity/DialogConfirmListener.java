/*
 * Confirms the follow prompt that FollowClickListener shows. It reaches the activity through the
 * owner's handler, shows the progress dialog, calls loadUserInfo and then closes the prompt.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmListener implements android.view.View.OnClickListener
{

    final FollowClickListener owner;
    final AlertDialog dialog;

    DialogConfirmListener(FollowClickListener followclicklistener, AlertDialog alertdialog)
    {

        super();
        owner = followclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
    	// The progress dialog is shown before loadUserInfo is called.
    	owner.handler.activity.progressDialog.show();
        owner.handler.activity.loadUserInfo();
        dialog.dismiss();
    }
}
