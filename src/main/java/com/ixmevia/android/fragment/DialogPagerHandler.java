/*
 * Applies a DialogPagerState carried in Message.obj to a LoadingPagerAsyncDialog by copying its
 * code into state and scheduling updateViews through loadData.
 */
package com.ixmevia.android.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixmevia.android.utils.DialogUtils;

public class DialogPagerHandler extends Handler {

    final LoadingPagerAsyncDialog dialog;

    public DialogPagerHandler(LoadingPagerAsyncDialog loadingPagerAsyncDialog) {
        dialog = loadingPagerAsyncDialog;
    }

    @Override
    public void handleMessage(Message message) {

        DialogPagerState pagerState = (DialogPagerState) message.obj;

        dialog.state = pagerState.getCode();

        dialog.loadData();

        if (pagerState == DialogPagerState.ERROR) {

            // For ERROR only, the text under the "error" key of the message's data Bundle is shown
            // in a message dialog; other outcomes show nothing extra.
            String errorMsg = message.getData().getString("error");
            DialogUtils.showMessage(dialog.getContext(), errorMsg);

        }

    }

}
