/*
 * Runnable that LoadingPagerAsyncDialog.loadData hands to AppUtils.runOnMainThread; running it
 * applies the dialog pager's current state to its views.
 */
package com.ixmevia.android.fragment;

class DialogPagerRefresher implements Runnable {

    final LoadingPagerAsyncDialog dialog;

    DialogPagerRefresher(LoadingPagerAsyncDialog loadingPagerAsyncDialog) {
        dialog = loadingPagerAsyncDialog;
    }

    @Override
    public void run() {
        dialog.updateViews();
    }
}
