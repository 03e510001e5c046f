// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgPOIDescriptor;

/**
 * The POI descriptors of the map, by place id.
 */
public interface PoiRegistry {
    VgPOIDescriptor getPoiDescriptor(String placeID);

    default VgPOIDescriptor getPOIDescriptor(String placeID) {
        return getPoiDescriptor(placeID);
    }

    default VgPOIDescriptor getDescriptor(String placeID) {
        return getPoiDescriptor(placeID);
    }

    default VgPOIDescriptor findDescriptor(String placeID) {
        return getPoiDescriptor(placeID);
    }
}
