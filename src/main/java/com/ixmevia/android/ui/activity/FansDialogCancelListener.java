/*
 * Dismisses the follow confirmation dialog that FansFollowClickListener builds. Cancelling sends
 * no request and shows no progress.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class FansDialogCancelListener implements android.view.View.OnClickListener
{

    final FansFollowClickListener owner;
    final AlertDialog dialog;

    FansDialogCancelListener(FansFollowClickListener fansfollowclicklistener, AlertDialog alertdialog)
    {

        super();
        owner = fansfollowclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
    	// The owner link is held, but only the dialog is acted on here.
    	dialog.dismiss();
    }
}
