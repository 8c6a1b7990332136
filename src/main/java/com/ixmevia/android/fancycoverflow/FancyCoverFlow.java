package com.ixmevia.android.fancycoverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow carousel: a Gallery whose items shrink and fade the farther they are from its
 * centre. Items are built by a CoverFlowBaseAdapter.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	/**
	 * Scale and alpha of an item one full item width or more from the centre.
	 */
	private static final float UNSELECTED_SCALE = 0.75f;
	private static final float UNSELECTED_ALPHA = 0.5f;

	public FancyCoverFlow(Context context) {
		this(context, null);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		if (width <= 0) {
			return false;
		}
		float centre = getWidth() / 2f;
		float childCentre = child.getLeft() + width / 2f;
		// 0 .. 1: how far, in item widths, the item is from the centre.
		float distance = Math.min(1f, Math.abs(childCentre - centre) / width);

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - UNSELECTED_ALPHA) * distance);

		Matrix matrix = t.getMatrix();
		float scale = 1f - (1f - UNSELECTED_SCALE) * distance;
		matrix.setScale(scale, scale, width / 2f, child.getHeight() / 2f);
		return true;
	}

	public static class LayoutParams extends Gallery.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}

	}

}
