// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraHeading;

/**
 * A heading in degrees.
 */
public class HeadingValue extends VMECameraHeading {
    private final double heading;

    public HeadingValue(double heading) {
        this.heading = heading;
    }

    public double getHeading() {
        return heading;
    }
}
