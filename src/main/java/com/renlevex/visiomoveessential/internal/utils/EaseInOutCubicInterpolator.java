/*
 * Maps progress x to (1 - (1 - 2x)^3) / 2, so 0 gives 0, 0.5 gives 0.5 and 1 gives 1, with the
 * slope flattening to zero at the midpoint.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.animation.TimeInterpolator;

class EaseInOutCubicInterpolator implements TimeInterpolator {
	final EaseInterpolator owner;

	EaseInOutCubicInterpolator(EaseInterpolator owner) {
		this.owner = owner;
	}

	@Override
	public float getInterpolation(float input) {
		return (float)(1 - Math.pow(1 - input * 2, 3)) / 2;
	}
}
