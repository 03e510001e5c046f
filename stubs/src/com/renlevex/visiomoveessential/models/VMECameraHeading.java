// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

import com.renlevex.visiomoveessential.internal.core.PlaceHeadingFactory;

/**
 * The heading a camera update asks for.
 */
public abstract class VMECameraHeading {

    /**
     * The heading of the place with the given id.
     */
    public static VMECameraHeading newPlaceID(String placeID) {
        return new PlaceHeadingFactory(placeID);
    }
}
