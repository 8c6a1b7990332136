/*
 * On click, makes the activity's comment input focusable, gives it focus and toggles the soft
 * keyboard through the system input method service.
 */
package com.ixmevia.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentInputFocusListener implements View.OnClickListener{

    final CommentActivity activity;

    CommentInputFocusListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.commentInput.setFocusable(true);
        activity.commentInput.setFocusableInTouchMode(true);
        activity.commentInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so tapping while the keyboard is already up hides it
        // again.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
