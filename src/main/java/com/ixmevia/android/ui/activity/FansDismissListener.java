/*
 * Closes the activity's more-menu popup on click, the one that the show listeners open at the
 * bottom of fans_myself_root.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FansDismissListener implements android.view.View.OnClickListener
{

    final FansMyselfActivity activity;

    FansDismissListener(FansMyselfActivity fansmyselfactivity)
    {

        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.moreMenuPopup.dismiss();
    }
}
