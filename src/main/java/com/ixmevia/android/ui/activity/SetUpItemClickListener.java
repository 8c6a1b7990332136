package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;

/**
 * Routes taps on the settings rows by view id.
 */
class SetUpItemClickListener
        implements android.view.View.OnClickListener {

    final SetUpActivity activity;

    SetUpItemClickListener(SetUpActivity setupactivity) {
        activity = setupactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_bt:
                activity.finish();
                activity.overridePendingTransition(R.anim.anim_overleaf_forward_prev,
                        R.anim.anim_overleaf_forward_next);
                break;
            // Nick and gender edits leave settings open, so the user comes back to it.
            case R.id.soda_my_profie_username_setting_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, UpdateNickActivity.class));
            	break;

            case R.id.soda_my_profie_sex_setting_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, UpdateGenderActivity.class));
            	break;

            // These rows close settings after starting the next screen.
            case R.id.soda_new_alerts_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, NewAlertsActivity.class));
            	activity.finish();
            	break;

            case R.id.soda_my_profie_account_binding_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, AccountBindingActivity.class));
            	activity.finish();
            	break;
            	
            case R.id.soda_my_profie_change_password_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, ChangePasswordActivity.class));
            	activity.finish();
            	break;

            case R.id.soda_my_profie_recommended_layout:
            	AppUtils.startActivityWithAnim(new Intent(activity, TellFriends.class));
            	activity.finish();
            	break;

            case R.id.soda_my_profie_about_soda_layout:
            	// sexLayout stays unclickable until SetUpHandler turns it back on.
            	activity.sexLayout.setClickable(false);
            	AppUtils.startActivityWithAnim(new Intent(activity, AboutSoda.class));
            	activity.finish();
            	break;

            default:
                break;
        }
    }
}
