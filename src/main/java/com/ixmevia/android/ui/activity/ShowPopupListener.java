package com.ixmevia.android.ui.activity;

import android.view.View;
import com.ixmevia.android.R;

/**
 * Opens the more-menu at the bottom of the screen once the user already follows.
 */
class ShowPopupListener implements android.view.View.OnClickListener
{

    final FansHandler handler;

    ShowPopupListener(FansHandler fanshandler)
    {
        super();
        handler = fanshandler;
    }

    @Override
    public void onClick(View view)
    {
        // Gravity 81 is bottom centred horizontally; offsets are zero.
        handler.activity.moreMenuPopup.showAtLocation((View) handler.activity.findViewById(R.id.fans_myself_root), 81, 0, 0);
    }
}
