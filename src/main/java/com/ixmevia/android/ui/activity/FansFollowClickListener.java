/*
 * Asks the user to confirm a follow. It builds a confirm dialog with DialogUtils, attaches
 * FansDialogCancelListener and FansDialogConfirmListener to its dismiss and confirm buttons, and
 * shows it.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.DialogUtils;

class FansFollowClickListener implements android.view.View.OnClickListener
{

    final FansMyselfActivity activity;

    FansFollowClickListener(FansMyselfActivity fansmyselfactivity)
    {
        
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Each button listener receives this listener and the same dialog instance, so both can
        // close exactly this dialog.
        AlertDialog dialog = DialogUtils.createConfirmDialog(activity, "你确认要关注?");
        ((TextView)dialog.findViewById(R.id.dismiss_btn)).setOnClickListener(new FansDialogCancelListener(this, dialog));
        ((TextView)dialog.findViewById(R.id.confirm_btn)).setOnClickListener(new FansDialogConfirmListener(this, dialog));
        dialog.show();
    }
}
