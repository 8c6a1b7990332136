/*
 * Draws fading concentric rings centred in the view, and onDraw calls invalidate so it redraws
 * continuously. alphas and radii are parallel string lists with one entry per ring. While
 * isLooping, rings grow and fade, a new ring spawns when the newest reaches a fifth of maxRadius,
 * and the oldest is dropped once four exist. stop freezes the rings in place, and start resumes
 * them.
 */
package com.ixmevia.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixmevia.android.R;

import java.util.ArrayList;
import java.util.List;

public class SeismicWaveView extends View {

	private Paint				paint;

	private int					maxRadius	= 80;

	private boolean				isLooping	= true;

	private List<String>		alphas		= new ArrayList<String>();

	private List<String>		radii		= new ArrayList<String>();

	private int					frameCount	= 0;

	public SeismicWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SeismicWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("ResourceAsColor")
	private void init(Context context) {
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.red_deep));
		alphas.add("180");
		radii.add("0");
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setBackgroundColor(Color.TRANSPARENT);
		for (int i = 0; i < alphas.size(); i++) {
			frameCount++;
			int alpha = Integer.parseInt(alphas.get(i));
			int radius = Integer.parseInt(radii.get(i));
			paint.setAlpha(alpha);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

			if (isLooping && alpha > 0 && radius < maxRadius) {
				// frameCount rises once per ring drawn, so rings step on alternate increments.
				// Each step takes 6 from alpha and adds 1 to radius, so alpha falls from 180 to 0
				// after 30 steps, at radius 30.
				if (frameCount % 2 == 0) {
					alphas.set(i, "" + (alpha - 6));
					radii.set(i, "" + (radius + 1));
				}
			}
		}

		// With maxRadius 80, a new ring starts once the newest ring reaches radius 16.
		if (isLooping && Integer.parseInt(radii.get(radii.size() - 1)) == maxRadius / 5) {
			alphas.add("180");
			radii.add("0");
		}

		if (isLooping && radii.size() == 4) {
			frameCount = 0;
			radii.remove(0);
			alphas.remove(0);
		}
		invalidate();
	}

	public void start() {
		isLooping = true;
		invalidate();
	}

	public void stop() {
		isLooping = false;
	}
}
