/*
 * Receives a scale value, its focus point and the matrix when a scale is applied.
 */
package com.ixmevia.android.ui.widget;

import android.graphics.Matrix;

public interface ScaleMatrixListener {

	void onScaleMatrix(float scale, float focusX, float focusY, Matrix matrix);

}
