/*
 * FansHandler sets this on the subscribe button when the user is not followed. A click opens a
 * confirm dialog whose cancel and confirm buttons get DialogCancelListener and
 * DialogConfirmListener. Both of those reach the activity through this listener's handler.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class FollowClickListener implements android.view.View.OnClickListener
{

    final FansHandler handler;

    FollowClickListener(FansHandler fanshandler)
    {
        super();
        handler = fanshandler;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog dialog = DialogUtils.createConfirmDialog(handler.activity, "你确认要关注?");
        ((TextView)dialog.findViewById(R.id.dismiss_btn)).setOnClickListener(new DialogCancelListener(this, dialog));
        ((TextView)dialog.findViewById(R.id.confirm_btn)).setOnClickListener(new DialogConfirmListener(this, dialog));
        dialog.show();
    }
}
