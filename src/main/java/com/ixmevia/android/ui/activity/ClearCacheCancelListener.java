/*
 * Click handler for the cancel button of the clear-cache confirmation dialog. It only dismisses
 * the dialog, leaving the cache and the shown size as they were.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheCancelListener
        implements android.view.View.OnClickListener {

    final AlertDialog dialog;
    final ClearCacheClickListener parent;

    ClearCacheCancelListener(ClearCacheClickListener clearcacheclicklistener,
            AlertDialog alertdialog) {
        parent = clearcacheclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
