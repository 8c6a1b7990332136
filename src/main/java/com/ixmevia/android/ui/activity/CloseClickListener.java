/*
 * Closes the head-image activity on click and plays the animprv_in and animprv_out transition pair
 * as it leaves.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import com.ixmevia.android.R;

class CloseClickListener implements View.OnClickListener
{
    final DefineHeadImageActivity activity;

    CloseClickListener(DefineHeadImageActivity headimageactivity)
    {
        super();
        activity = headimageactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        // The transition override comes after finish() so it applies to this exit.
        activity.overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
    }
}
