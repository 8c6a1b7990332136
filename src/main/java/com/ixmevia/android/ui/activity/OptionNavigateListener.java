/*
 * Navigation click handler for OptionActivity that leaves the feedback screen with a slide
 * transition and finishes it; unlike OptionBackListener, it does not touch resultDialog.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class OptionNavigateListener implements View.OnClickListener {

    final OptionActivity activity;

    OptionNavigateListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Here only type "J" leads to CommentActivity with refId and liked as extras; every other
        // type, including "F", goes to SetUpActivity.
        if (activity.feedbackType.equals("J")) {
            Intent intent = new Intent();
            intent.putExtra("id", activity.refId);
            intent.putExtra("liked", activity.liked);
            intent.setClass(activity, CommentActivity.class);
            AppUtils.startActivityWithSlide(intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, SetUpActivity.class);
            AppUtils.startActivityWithSlide(intent);
            activity.finish();
        }
    }
}
