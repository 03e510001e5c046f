// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgPosition;

public interface PositionConverter {
    VgPosition toLayerPosition(VgPosition geoPosition, String layerName);
}
