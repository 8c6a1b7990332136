/*
 * Handles leaving the fans page. It clears the subscription flag, points MainFragment at tab 4
 * when fromType is 2 and at tab 0 otherwise, saves that index as currentIndex, then finishes with
 * the slide-out transition.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.fragment.MainFragment;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

class FansBackListener implements android.view.View.OnClickListener
{

    final FansMyselfActivity activity;

    FansBackListener(FansMyselfActivity fansmyselfactivity)
    {

        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onClick(View view)
    {
        UserSession.setSubscribed("");
        LogUtil.error((new StringBuilder("1con")).append(activity.fromType).toString());
        // Example: fromType 2 stores "4" and selects tab 4, while fromType 1 or 3 stores "0" and
        // selects tab 0.
        if (activity.fromType == 2)
        {
            PrefsUtil.putString(activity, "currentIndex", String.valueOf(4));
            MainFragment.currentTab = 4;
            activity.mainFragment.selectTab(4);
            activity.mainFragment.updateContent();
        } else
        {
            PrefsUtil.putString(activity, "currentIndex", String.valueOf(0));
            MainFragment.currentTab = 0;
            activity.mainFragment.selectTab(0);
            activity.mainFragment.updateContent();
        }
        // Result code 2 with an empty intent is set only when extraText is null or empty.
        // Otherwise any result set earlier is kept, such as the subResult intent FansHandler sets
        // after a subscribe.
        if (TextUtils.isEmpty(activity.extraText))
        {
            Intent intent = new Intent();
            activity.setResult(2, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
        } else
        {
            activity.finish();
            activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
        }
        UserSession.setSubscribed("");
    }
}
