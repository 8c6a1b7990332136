/*
 * Builds a confirm dialog through DialogUtils, wires its two TextView buttons by id to
 * FollowDialogCancelListener and FollowDialogConfirmListener2, and then shows it; both listeners
 * receive this listener and the dialog.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

/**
 * Asks for confirmation before following.
 */
class OthersFollowListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersFollowListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = DialogUtils.createConfirmDialog(activity, "你确认要关注?");
        // The cancel button only dismisses the dialog; the confirm button calls refreshUserInfo on
        // the activity before dismissing it.
        TextView cancel = (TextView) dialog.findViewById(R.id.dismiss_btn);
        cancel.setOnClickListener(new FollowDialogCancelListener(this, dialog));
        final TextView refresh = (TextView) dialog.findViewById(R.id.confirm_btn);
        refresh.setOnClickListener(new FollowDialogConfirmListener2(this, dialog));
        dialog.show();
    }
}
