/*
 * On click, closes the background screen and uses the hold and finish animations for the exit.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class DefineBackgroundCloseListener implements View.OnClickListener{
    final DefineBackgroundActivity activity;

    DefineBackgroundCloseListener(DefineBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
        // This is called right after finish so that this exit uses these animations instead of the
        // default ones.
        activity.overridePendingTransition(R.anim.hold, R.anim.finish);
    }
}
