package com.ixmevia.android.ui.activity;

import android.view.View;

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
        handler.activity.moreMenuPopup.showAtLocation((View) handler.activity.findViewById(0x7f0b01c0), 81, 0, 0);
    }
}
