/*
 * Opens SetUpActivity with the app's slide transition and finishes this screen, so going back from
 * settings does not return here.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class GoToSetUpListener implements android.view.View.OnClickListener
{

    final AboutSoda activity;

    GoToSetUpListener(AboutSoda aboutsoda)
    {
        super();
        activity = aboutsoda;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.startActivityWithSlide(new Intent(activity, SetUpActivity.class));
        activity.finish();
    }
}
