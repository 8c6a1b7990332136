/*
 * On click, opens the activity's popup at the bottom centre of the top comment layout. It then
 * sets whether the popup's report item is visible by comparing the post's user id with the session
 * user id.
 */
package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.UserSession;

class CommentMenuClickListener implements View.OnClickListener{

    final CommentActivity activity;

    CommentMenuClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_comment_top), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // only the author of the post sees this menu item
        if (activity.postInfo.result.userId.equals(UserSession.getUserId())) {
            activity.popupView.findViewById(R.id.item_report_post).setVisibility(View.VISIBLE);
        } else {
            // GONE removes the item from the popup's layout, so it takes no space, unlike
            // INVISIBLE.
            activity.popupView.findViewById(R.id.item_report_post).setVisibility(View.GONE);
        }
    }
}
