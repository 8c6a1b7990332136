package com.ixmevia.android.ui.activity;

import android.view.Gravity;
import android.view.View;
import com.ixmevia.android.R;

/**
 * Opens the more-menu at the bottom of the screen from the activity itself.
 */
class FansPopupClickListener implements android.view.View.OnClickListener
{

    final FansMyselfActivity activity;

    FansPopupClickListener(FansMyselfActivity fansmyselfactivity)
    {
        
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.moreMenuPopup.showAtLocation((View) activity.findViewById(R.id.fans_myself_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
