/*
 * Ends the bubble animation that FansHandler starts for a followed user. The bubble turns
 * invisible but keeps its layout space, and the dot and indicator take their followed look.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;

class HeadAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final FansHandler handler;

    HeadAnimationEndListener(FansHandler fanshandler)
    {
        super();
        handler = fanshandler;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        handler.activity.bubbleView.setVisibility(View.INVISIBLE);
        handler.activity.dotView.setBackground(AppUtils.getDrawableById(R.drawable.dot_followed));
        // The dot becomes 15 by 15 dp with a 65 dp left margin, and the indicator becomes 3 dp
        // tall. At density 2 the dot is about 30 px wide. FansHandler's unfollowed branch sets 10
        // dp, 68 dp and 8 dp instead.
        android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)handler.activity.dotView.getLayoutParams();
        layoutparams1.width = DensityUtils.dip2px(handler.activity, 15F);
        layoutparams1.height = DensityUtils.dip2px(handler.activity, 15F);
        layoutparams1.leftMargin = DensityUtils.dip2px(handler.activity, 65F);
        handler.activity.dotView.setLayoutParams(layoutparams1);
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)handler.activity.indicatorView.getLayoutParams();
        // This cast also requires a RelativeLayout parent, and the new height takes effect only
        // through the following setLayoutParams call.
        layoutparams.height = DensityUtils.dip2px(handler.activity, 3F);
        handler.activity.indicatorView.setLayoutParams(layoutparams);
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
