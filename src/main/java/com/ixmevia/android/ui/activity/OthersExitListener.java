/*
 * Exit handler for OthersActivity that records tab state, clears the target user in UserSession,
 * and then finishes the activity with a hold/top2 exit animation.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

class OthersExitListener implements View.OnClickListener {

    final OthersActivity activity;

    OthersExitListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves "3" under currentIndex in preferences and sets the static sCurrentTab to 6 before
        // finishing; overridePendingTransition is called right after finish so the animation
        // applies to this exit.
        PrefsUtil.putString(activity, "currentIndex", String.valueOf(3));
        OthersActivity.sCurrentTab = 6;
        UserSession.targetUserId = "";
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.top2);
    }
}
