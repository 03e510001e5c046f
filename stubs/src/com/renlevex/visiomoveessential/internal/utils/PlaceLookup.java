// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.visiomoveessential.models.VMEPlace;

public interface PlaceLookup {
    VMEPlace getPlace(String placeID);
}
