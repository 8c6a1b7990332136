/*
 * Animation callback that stops the given image view from accepting clicks once its animation
 * ends. Start and repeat events do nothing, so the view stays clickable while the animation runs.
 */
package com.ixmevia.android.ui.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

class ClickableOffAnimationListener implements Animation.AnimationListener{

	final ImageView imageView;
	final PlazaFloorActivity activity;
	
	ClickableOffAnimationListener(PlazaFloorActivity activity,ImageView imageView){
		this.activity=activity;
		this.imageView=imageView;
		
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		 imageView.setClickable(false);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
