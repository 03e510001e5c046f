// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.math;

public class MathUtils {

    public static boolean approxEquals(double a, double b, double epsilon) {
        return Math.abs(a - b) <= epsilon;
    }

    public static boolean areEqual(double a, double b, double epsilon) {
        return approxEquals(a, b, epsilon);
    }

    /**
     * The multiple of step nearest to value.
     */
    public static int roundToStep(int value, int step) {
        return Math.round((float) value / step) * step;
    }
}
