/*
 * Submit handler that copies the typed feedback onto the activity and rejects empty input with a
 * prompt. Otherwise it shows the loading dialog and then starts the send through submitFeedback.
 */
package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.utils.DialogUtils;

class OptionSubmitListener implements View.OnClickListener {

    final OptionActivity activity;

    OptionSubmitListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity because OptionSubmitTask reads feedbackContent from there.
        activity.feedbackContent = activity.contentEdit.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so input made only of spaces
        // passes and is sent.
        if (TextUtils.isEmpty(activity.feedbackContent)) {
            DialogUtils.showMessage(activity, "请输入反馈意见！");
        } else {
            activity.loadingDialog.show();
            activity.submitFeedback();
        }
    }
}
