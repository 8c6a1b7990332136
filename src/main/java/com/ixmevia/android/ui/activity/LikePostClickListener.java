/*
 * On click, shows the progress dialog and gives the activity a new CommentSender. It then runs a
 * LikePostTask.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.net.CommentSender;

class LikePostClickListener implements View.OnClickListener{

    final CommentActivity activity;

    LikePostClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.progressDialog.show();
        // The sender is set before execute because the task reads commentSender from the activity.
        activity.commentSender = new CommentSender();
        new LikePostTask(this).execute();
    }
}
