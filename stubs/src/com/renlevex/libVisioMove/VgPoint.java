// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgPoint {
    VgPosition position;
    VgLayerRefPtr layer = VgLayerRefPtr.getNull();
    final List<VgMarker> markers = new ArrayList<>();
    final List<VgIGeometryCallbackRefPtr> listeners = new ArrayList<>();

    VgPoint(VgPointDescriptor descriptor) {
        position = new VgPosition(descriptor.position);
        for (VgMarkerDescriptor marker : descriptor.markerDescriptors.descriptors) {
            markers.add(marker instanceof VgIconMarkerDescriptor ? new VgIconMarker() : new VgMarker());
        }
    }
}
