/*
 * Closes the activity's loadingDialog on click. FansHandler attaches this listener to the dialog
 * it shows for code 7.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{

    final FansHandler handler;

    DismissDialogListener(FansHandler fanshandler)
    {
        super();
        handler = fanshandler;
    }

    @Override
    public void onClick(View view)
    {
    	handler.activity.loadingDialog.dismiss();
    }
}
