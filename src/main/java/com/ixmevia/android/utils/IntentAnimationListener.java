/*
 * Animation listener that starts its intent's activity with the forward transition when the
 * animation ends; start and repeat events are ignored.
 */
package com.ixmevia.android.utils;

import android.content.Intent;
import android.view.animation.Animation;

final class IntentAnimationListener implements Animation.AnimationListener {
    final Intent intent;

    IntentAnimationListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppUtils.startActivityWithAnim(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
