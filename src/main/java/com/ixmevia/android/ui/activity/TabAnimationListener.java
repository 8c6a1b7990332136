/*
 * Animation callback for OthersActivity that hides loadingIcon and restyles dotIndicator and
 * headerSpacer once the animation ends; the start callback only logs and the repeat callback does
 * nothing.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.LogUtil;

class TabAnimationListener implements Animation.AnimationListener {

    final OthersActivity activity;

    TabAnimationListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.error("动开始");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the icon's space in the layout, so the surrounding views do not shift.
        activity.loadingIcon.setVisibility(View.INVISIBLE);
        activity.dotIndicator.setBackground(AppUtils.getDrawableById(R.drawable.white_indicator_bg));
        // Both views must sit in a RelativeLayout, or the casts of their layout params throw
        // ClassCastException.
        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) activity.dotIndicator.getLayoutParams();
        // The dot is set to 15 by 15 and moved 65 from the left, each value passed through
        // DensityUtils.dip2px with the activity first.
        indicatorParams.width = DensityUtils.dip2px(activity, 15.0F);
        indicatorParams.height = DensityUtils.dip2px(activity, 15.0F);
        indicatorParams.leftMargin = DensityUtils.dip2px(activity, 65.0F);
        activity.dotIndicator.setLayoutParams(indicatorParams);
        RelativeLayout.LayoutParams spacerParams = (RelativeLayout.LayoutParams) activity.headerSpacer.getLayoutParams();
        // The spacer height drops to 3 through the same conversion, and setLayoutParams is called
        // again so the view applies the edited params.
        spacerParams.height = DensityUtils.dip2px(activity, 3.0F);
        activity.headerSpacer.setLayoutParams(spacerParams);
    }
}
