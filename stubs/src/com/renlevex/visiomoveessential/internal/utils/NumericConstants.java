// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

public class NumericConstants {
    public static final double EPSILON = 1e-6;
}
