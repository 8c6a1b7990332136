/*
 * Restyles the follow indicator once an animation ends. The bubble is hidden but keeps its layout
 * space, the dot switches to the followed drawable at 15 by 15 dp with a 65 dp left margin, and
 * the indicator bar becomes 3 dp tall. It takes the same steps as HeadAnimationEndListener, but
 * reaches the activity directly.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;

class FansAnimationEndListener implements android.view.animation.Animation.AnimationListener
{

    final FansMyselfActivity activity;

    FansAnimationEndListener(FansMyselfActivity fansmyselfactivity)
    {
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.bubbleView.setVisibility(View.INVISIBLE);
        activity.dotView.setBackground(AppUtils.getDrawableById(R.drawable.dot_followed));
        // These casts hold only while dotView and indicatorView sit inside a RelativeLayout, and
        // any other parent throws ClassCastException.
        android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)activity.dotView.getLayoutParams();
        layoutparams1.width = DensityUtils.dip2px(activity, 15F);
        layoutparams1.height = DensityUtils.dip2px(activity, 15F);
        layoutparams1.leftMargin = DensityUtils.dip2px(activity, 65F);
        // setLayoutParams is called again after the fields are edited so the view lays itself out
        // with the new size.
        activity.dotView.setLayoutParams(layoutparams1);
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.indicatorView.getLayoutParams();
        layoutparams.height = DensityUtils.dip2px(activity, 3F);
        activity.indicatorView.setLayoutParams(layoutparams);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
