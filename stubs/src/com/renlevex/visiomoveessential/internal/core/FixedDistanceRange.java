// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraDistanceRange;

public class FixedDistanceRange extends VMECameraDistanceRange {
    private final double minDistance;
    private final double maxDistance;

    public FixedDistanceRange(double minDistance, double maxDistance) {
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public double getMaxDistance() {
        return maxDistance;
    }
}
