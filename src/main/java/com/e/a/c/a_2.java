/*
 * Computes decode sample sizes and display scale factors for Universal Image Loader size types,
 * capped by a largest bitmap size read once when the class loads. The sample-size method first
 * picks a divisor from the source size, target size and view scale type. It then passes that
 * divisor through the private capping method, so the decoded image also fits the largest allowed
 * size. The float method instead gives the factor for scaling an already decoded bitmap to the
 * target.
 */
package com.e.a.c;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class a_2 {
	private static ImageSize a;

	// Largest bitmap size allowed: the GL texture limit, at least 2048
	static {
		// The array starts at 0, so if the GL query writes nothing (for example with no current GL
		// context), Math.max falls back to 2048.
		int[] maxTextureSize_words = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize_words,
				0);
		int max_size = Math.max(maxTextureSize_words[0], 2048);
		a = new ImageSize(max_size, max_size);
	}

	// Raises the sample size until the scaled image fits the largest bitmap size
	private static int a(int width, int height, int _sampleSize,
			boolean powerOf2Scale) {
		int maxWidth = a.getWidth();
		int maxHeight = a.getHeight();
		// Integer division per step; e.g. width 5000 with limit 2048 from sample size 1 goes 1→2→4
		// (1250 fits) with powers of two, or 1→2→3 (1666 fits) when counting up.
		while ((width / _sampleSize) > maxWidth
				|| (height / _sampleSize) > maxHeight) {
			if (powerOf2Scale)
				_sampleSize *= 2;
			else {
				_sampleSize++;
			}
		}
		return _sampleSize;
	}

	/**
	 * Smallest whole divisor that brings both sides within the limit, rounded up per side; e.g.
	 * 5000x1000 with limit 2048 gives max(ceil(2.44), ceil(0.49)) = max(3, 1) = 3. A zero side
	 * contributes 0, and no lower bound of 1 is applied here.
	 */
	public static int a(ImageSize _srcSize) {
		int width = _srcSize.getWidth();
		int height = _srcSize.getHeight();
		int maxWidth = a.getWidth();
		int maxHeight = a.getHeight();
		int scale = Math.max((int) Math.ceil((float) width / (float) maxWidth),
				(int) Math.ceil((float) height / (float) maxHeight));
		return scale;
	}

	public static int a(ImageSize _srcSize,
			ImageSize _targetSize, ViewScaleType _viewScaleType,
			boolean powerOf2Scale) {
		int scale = 1;

		int width = _srcSize.getWidth();
		int height = _srcSize.getHeight();
		int targetWidth = _targetSize.getWidth();
		int targetHeight = _targetSize.getHeight();

		// FIT_INSIDE keeps doubling while either half-side exceeds the target, so both sides fit.
		// CROP uses && and stops once one side fits, keeping the other at least target-sized. For
		// 4000x3000 into 500x500, the non-power branch gives max(8, 6) = 8 for FIT_INSIDE and
		// min(8, 6) = 6 for CROP.
		switch (_viewScaleType) {
		case FIT_INSIDE:
			if (powerOf2Scale) {
				int lhalf = width / 2;
				int mheight = height / 2;
				while (lhalf / scale > targetWidth
						|| mheight / scale > targetHeight) {
					scale *= 2;
				}
			} else {
				scale = Math.max(width / targetWidth, height / targetHeight);
			}
			break;
		case CROP:
			if (powerOf2Scale) {
				int lhalf = width / 2;
				int mheight = height / 2;
				while (lhalf / scale > targetWidth
						&& mheight / scale > targetHeight) {

					scale *= 2;
				}
			} else {
				scale = Math.min(width / targetWidth, height / targetHeight);
			}
			break;
		}

		// Integer division yields 0 when the source is smaller than the target (e.g. 300/500), and
		// the capping loop divides by this value, so it must be at least 1.
		if (scale < 1) {
			scale = 1;
		}
		scale = a(width, height, scale, powerOf2Scale);

		return scale;
	}

	// Uses the view's size where it is known, else the given size
	public static ImageSize a(ImageAware imageAware,
			ImageSize _targetSize) {
		int width = imageAware.getWidth();
		int _targetWidth = width <= 0 ? _targetSize.getWidth() : width;

		int height = imageAware.getHeight();
		int _targetHeight = height <= 0 ? _targetSize.getHeight() : height;

		return new ImageSize(_targetWidth, _targetHeight);
	}

	/**
	 * Keeps the target side that matches the governing ratio and derives the other side from the
	 * source aspect. E.g. source 1000x500 and target 200x200 with FIT_INSIDE gives ratios 5 and
	 * 2.5, so the target becomes 200x100 and the result is 0.2. Without stretch, a factor is
	 * returned only when both sides shrink; otherwise the result is 1.
	 */
	public static float b(ImageSize _srcSize,
			ImageSize _targetSize, ViewScaleType _viewScaleType,
			boolean stretch) {
		int width = _srcSize.getWidth();
		int height = _srcSize.getHeight();
		int targetWidth = _targetSize.getWidth();
		int targetHeight = _targetSize.getHeight();

		float ltargetWidth = (float) width / targetWidth;
		float ltargetHeight = (float) height / targetHeight;

		if ((_viewScaleType == ViewScaleType.FIT_INSIDE && ltargetWidth >= ltargetHeight)
				|| (_viewScaleType == ViewScaleType.CROP && ltargetWidth < ltargetHeight)) {

			targetHeight = (int) (height / ltargetWidth);
		} else {
			targetWidth = (int) (width / ltargetHeight);
		}

		if ((!stretch && targetWidth < width && targetHeight < height)
				|| (stretch && targetWidth != width && targetHeight != height)) {
			return ((float) targetWidth) / width;
		}

		return 1;
	}
}
