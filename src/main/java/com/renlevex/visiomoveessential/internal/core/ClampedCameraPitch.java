package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.internal.math.MathUtils;
import com.renlevex.visiomoveessential.internal.utils.NumericConstants;
import com.renlevex.visiomoveessential.models.VMECameraPitch;

/**
 * A clamped camera pitch class.
 * The pitch is always kept within a fixed range.
 */
public class ClampedCameraPitch extends VMECameraPitch {

    /**
     * Lower bound of the allowed pitch in degrees; a value below it is raised to it.
     */
    private static double minPitch = -89.0;
    /**
     * Upper bound of the allowed pitch in degrees; a value above it is lowered to it, e.g. 10
     * becomes -1.
     */
    private static double maxPitch = -1.0;

    private double pitch;

    /**
     * Clamps the given <code>value</code> into the range: <code>-89&#176;</code> &lt;= <code>pitch</code> &lt;= <code>-1&#176;</code>.
     * In case <code>value</code> is not a finite number, it sets the <code>ClampedCameraPitch</code> to -55&#176;.
     *
     * @param value the pitch to clamp.
     */
    public ClampedCameraPitch(double value) {
        // If value is not a finite number
        if (!Double.isFinite(value)) {
            // force it to be a finite number
            value = -55.0;
        }
        // NaN and infinities were replaced above, so these comparisons always give one of the
        // three branches.
        if (value > maxPitch) {
            pitch = maxPitch;
        }
        else if (value < minPitch) {
            pitch = minPitch;
        }
        else {
            pitch = value;
        }
    }

    /**
     * Gets the current pitch.
     *
     * @return the current pitch.
     */
    public double getPitch() {
        return pitch;
    }

    /**
     * Checks equality method.
     *
     * @param other the pitch to compare with.
     * @return true if both pitches are equal within the tolerance.
     */
    @Override
    public boolean equals(VMECameraPitch other) {
        // Only another ClampedCameraPitch can compare equal; any other VMECameraPitch subtype
        // gives false.
        if (other instanceof ClampedCameraPitch) {
            ClampedCameraPitch obj = (ClampedCameraPitch)other;
            // Compared within NumericConstants.EPSILON rather than exactly, so pitches differing
            // only by rounding still count as equal.
            return MathUtils.areEqual(pitch, obj.getPitch(), NumericConstants.EPSILON);
        }
        else {
            return false;
        }
    }
}
