/*
 * FansHandler sets this on the subscribe button once the user is followed. A click shows the
 * more-menu popup over fans_myself_root, at the bottom and horizontally centred, with no offset.
 */
package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;
import com.ixmevia.android.R;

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
        handler.activity.moreMenuPopup.showAtLocation((View) handler.activity.findViewById(R.id.fans_myself_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
