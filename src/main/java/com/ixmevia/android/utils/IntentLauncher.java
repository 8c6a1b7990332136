package com.ixmevia.android.utils;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Starts a screen from a tapped view after a short press animation on it.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** The view shrinks a little and back; the intent starts when that ends. */
    public static void launch(View view, Intent intent) {
        // Scales to 90% around the view's centre.
        ScaleAnimation press = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        press.setDuration(100L);
        // Plays once forward and once in reverse, so the intent starts about 200 ms after the tap.
        press.setRepeatCount(1);
        press.setRepeatMode(Animation.REVERSE);
        press.setAnimationListener(new IntentAnimationListener(intent));
        view.startAnimation(press);
    }
}
