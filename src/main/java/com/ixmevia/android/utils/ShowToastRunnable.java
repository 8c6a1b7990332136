/*
 * Posted to the main thread by AppUtils.showToast so that showToastNow, with its throttle state,
 * runs only there.
 */
package com.ixmevia.android.utils;

final class ShowToastRunnable implements Runnable {
    final String message;

    ShowToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils.showToastNow(message);
    }
}
