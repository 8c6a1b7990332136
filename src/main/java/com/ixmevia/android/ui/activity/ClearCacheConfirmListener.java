/*
 * Confirm handler for the clear-cache dialog: clears the cache, closes the dialog, then rewrites
 * the settings screen's cache-size label with the size read back after clearing.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmevia.android.utils.CacheUtils;

class ClearCacheConfirmListener
        implements android.view.View.OnClickListener {

    final AlertDialog dialog;
    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener clearcacheclicklistener,
            AlertDialog alertdialog) {
        parent = clearcacheclicklistener;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        CacheUtils.clear();
        dialog.dismiss();
        // Any exception while reading the size or setting the text is printed and swallowed, so
        // the old label stays but the cache remains cleared.
        try {
            SetUpActivity setupactivity = parent.activity;
            setupactivity.cacheSizeText.setText("\u6E05\u9664\u7F13\u5B58\uFF1A "
                    + CacheUtils.getCacheSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
