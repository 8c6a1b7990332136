/*
 * One click handler shared by several settings rows, dispatching on the clicked view's id. The
 * quit button finishes with the overleaf exit animations. UpdateNickActivity and
 * UpdateGenderActivity open with the settings screen left underneath. Every other matched row
 * starts its screen and then finishes this activity, so going back does not return here. Unmatched
 * ids are ignored.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;

class SetUpItemClickListener
        implements android.view.View.OnClickListener {

    final SetUpActivity activity;

    SetUpItemClickListener(SetUpActivity setupactivity) {
        activity = setupactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.espfpi_btn_base_info_quit:
                activity.finish();
                // The transition override must follow finish directly to replace the default exit
                // animation.
                activity.overridePendingTransition(R.anim.anim_overleaf_forward_prev,
                        R.anim.anim_overleaf_forward_next);
                break;
            case R.id.ll_nick_id:
            	AppUtils.startActivityWithAnim(new Intent(activity, UpdateNickActivity.class));
            	break;

            case R.id.ll_profile_sex:
            	AppUtils.startActivityWithAnim(new Intent(activity, UpdateGenderActivity.class));
            	break;

            case R.id.ll_vibrate_status:
            	AppUtils.startActivityWithAnim(new Intent(activity, NewAlertsActivity.class));
            	activity.finish();
            	break;

            case R.id.ll_mobile_id:
            	AppUtils.startActivityWithAnim(new Intent(activity, AccountBindingActivity.class));
            	activity.finish();
            	break;
            	
            case R.id.ll_profile_account:
            	AppUtils.startActivityWithAnim(new Intent(activity, ChangePasswordActivity.class));
            	activity.finish();
            	break;

            case R.id.ll_echat_avatar:
            	AppUtils.startActivityWithAnim(new Intent(activity, TellFriends.class));
            	activity.finish();
            	break;

            case R.id.fl_more_about:
            	// Only this branch disables sexLayout clicks before leaving the screen.
            	activity.sexLayout.setClickable(false);
            	AppUtils.startActivityWithAnim(new Intent(activity, AboutSoda.class));
            	activity.finish();
            	break;

            default:
                break;
        }
    }
}
