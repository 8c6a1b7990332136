/*
 * Dismisses the follow confirmation dialog that FollowClickListener builds, so cancelling sends no
 * request.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener
{

    final FollowClickListener owner;
    final AlertDialog dialog;

    DialogCancelListener(FollowClickListener followclicklistener, AlertDialog alertdialog)
    {

        super();
        owner = followclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
    	// Only the dialog closes, and the subscribe button keeps its current listener for the next
    	// tap.
    	dialog.dismiss();
    }
}
