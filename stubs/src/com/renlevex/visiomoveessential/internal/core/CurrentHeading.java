// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraHeading;

/**
 * Keeps the camera heading it has.
 */
public class CurrentHeading extends VMECameraHeading {

    public static CurrentHeading newCurrent() {
        return new CurrentHeading();
    }
}
