/*
 * Reloads the user's info through loadUserInfo from the more menu, then closes the menu popup.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class FansReloadListener implements android.view.View.OnClickListener
{

    final FansMyselfActivity activity;

    FansReloadListener(FansMyselfActivity fansmyselfactivity)
    {

        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.loadUserInfo();
    	activity.moreMenuPopup.dismiss();
    }
}
