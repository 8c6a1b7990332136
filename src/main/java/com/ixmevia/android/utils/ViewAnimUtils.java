package com.ixmevia.android.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixmevia.android.R;

/**
 * Small view animations: the like/subscribe pop, the followed state of a profile header and the
 * camera button's ripple.
 */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** The icon and its count grow and shrink back once. */
    public static void playLikeAnimation(ImageView icon, TextView count) {
        // The icon grows to 1.5x and the count to 1.2x, at the same time.
        icon.startAnimation(pop(1.5f));
        count.startAnimation(pop(1.2f));
    }

    private static Animation pop(float scale) {
        ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200L);
        // One repeat in reverse brings the view back to its own size: 200 ms out and 200 ms back.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Followed state of a profile header: the bubble drops in and fades from view, then the dot
     * takes the followed look (15 dp at a 65 dp margin) and the indicator shrinks to 3 dp. The
     * bubble and the dot must sit in a RelativeLayout, as must the indicator.
     */
    public static void showSubscribedState(final Activity activity, final ImageView bubble,
            final ImageView dot, final View indicator) {
        bubble.setVisibility(View.VISIBLE);
        // false lets each child keep its own interpolator: the drop is linear and the scale uses
        // the default.
        AnimationSet set = new AnimationSet(false);
        ScaleAnimation scale = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(800L);
        // Starts 100 raw pixels down and ends at 100 dp. At density 2 that is 100 px to 200 px; at
        // density 1 the bubble does not move.
        TranslateAnimation drop = new TranslateAnimation(0f, 0f, 100f, DensityUtils.dip2px(activity, 100f));
        drop.setInterpolator(new LinearInterpolator());
        drop.setDuration(800L);
        set.addAnimation(scale);
        set.addAnimation(drop);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the bubble's space, so nothing around it shifts.
                bubble.setVisibility(View.INVISIBLE);
                // The followed dot, as in the fans screen's own end listeners
                dot.setBackground(AppUtils.getDrawableById(R.drawable.dot_followed));
                // setLayoutParams below makes the new size and margin take effect.
                RelativeLayout.LayoutParams dotParams = (RelativeLayout.LayoutParams) dot.getLayoutParams();
                dotParams.width = DensityUtils.dip2px(activity, 15f);
                dotParams.height = DensityUtils.dip2px(activity, 15f);
                dotParams.leftMargin = DensityUtils.dip2px(activity, 65f);
                dot.setLayoutParams(dotParams);
                RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                indicatorParams.height = DensityUtils.dip2px(activity, 3f);
                indicator.setLayoutParams(indicatorParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bubble.startAnimation(set);
    }

    /** Shows the view with a ripple that keeps spreading and fading. */
    public static void showRipple(ImageView view) {
        // Shown first because hideRipple leaves the view INVISIBLE.
        view.setVisibility(View.VISIBLE);
        // true shares one interpolator. The duration set on the set applies to both children, so
        // each cycle grows to 1.6x while fading out over 1.2 s.
        AnimationSet ripple = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(1f, 1.6f, 1f, 1.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setRepeatCount(Animation.INFINITE);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setRepeatCount(Animation.INFINITE);
        ripple.addAnimation(grow);
        ripple.addAnimation(fade);
        ripple.setDuration(1200L);
        view.startAnimation(ripple);
    }

    /** Stops the ripple and hides the view. */
    public static void hideRipple(ImageView view) {
        // Without clearAnimation the endless ripple would keep running on the hidden view.
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }
}
