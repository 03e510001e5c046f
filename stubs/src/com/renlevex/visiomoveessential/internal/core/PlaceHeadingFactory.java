// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraHeading;

/**
 * The heading of a place.
 */
public class PlaceHeadingFactory extends VMECameraHeading {
    private final String placeId;

    public PlaceHeadingFactory(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
