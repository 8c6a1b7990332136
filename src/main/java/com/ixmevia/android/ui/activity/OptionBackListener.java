/*
 * Back handler for the feedback result dialog: it picks the screen to return to from the
 * activity's feedbackType, starts it with a slide transition, finishes OptionActivity and closes
 * resultDialog.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OptionBackListener implements View.OnClickListener {

    final OptionActivity activity;

    OptionBackListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Type "F" goes back to SetUpActivity; any other type returns to CommentActivity, carrying
        // refId as "id" and the liked flag as extras.
        if (activity.feedbackType.equals("F")) {
            intent.setClass(activity, SetUpActivity.class);
        } else {
            intent.putExtra("id", activity.refId);
            intent.putExtra("liked", activity.liked);
            intent.setClass(activity, CommentActivity.class);
        }
        AppUtils.startActivityWithSlide(intent);
        activity.finish();
        activity.resultDialog.dismiss();
    }
}
