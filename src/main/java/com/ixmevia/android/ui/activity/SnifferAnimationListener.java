/*
 * Animation listener for SnifferActivity. When its duration argument is 500, the end of the
 * animation switches the screen into the sniffing state: it hides the rings and the banner,
 * changes the status text and starts an endless scale pulse on radarPulse, then starts
 * SnifferDelayThread. With any other duration the end callback does nothing, and the start and
 * repeat callbacks are always empty.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class SnifferAnimationListener implements Animation.AnimationListener {

	final SnifferActivity activity;

	final long duration;

	SnifferAnimationListener(SnifferActivity activity, long duration) {
		this.activity = activity;
		this.duration = duration;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This checks the value passed to the constructor, not the duration of the animation that
		// ended.
		if (duration == 500) {
			activity.ring2.setVisibility(View.INVISIBLE);

			activity.ring3.setVisibility(View.INVISIBLE);

			activity.ring4.setVisibility(View.INVISIBLE);

			activity.radarPulse.setVisibility(View.INVISIBLE);

			activity.radarView.start();

			activity.radarView.stop();

			activity.bannerView.setVisibility(View.INVISIBLE);

			activity.statusText.setText("正在嗅探中...");

			activity.radarPulse.setVisibility(View.VISIBLE);
			activity.radarPulse.setAlpha(150);
			// The pulse grows from zero to full size around the view's centre over 1000 ms and
			// restarts without end; setAnimation attaches it and start begins it.
			ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scale.setDuration(1000);// 动画的执行时间
			scale.setFillBefore(true);
			scale.setRepeatCount(Animation.INFINITE);
			scale.setRepeatMode(Animation.RESTART);
			scale.setStartOffset(0);
			activity.radarPulse.setAnimation(scale);
			scale.start();
			new SnifferDelayThread(this).start();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
