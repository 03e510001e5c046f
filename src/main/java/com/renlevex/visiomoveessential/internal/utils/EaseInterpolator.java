/*
 * Passes each interpolation to a cubic Bézier PathInterpolator whose control points are (0, 0.97)
 * and (1, 0.03).
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

public class EaseInterpolator implements TimeInterpolator {
	TimeInterpolator interpolator = new PathInterpolator(0.0f, 0.97f, 1.0f, 0.03f);

	@Override
	public float getInterpolation(float input) {
		return interpolator.getInterpolation(input);
	}
}
