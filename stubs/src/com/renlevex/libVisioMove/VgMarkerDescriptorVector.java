// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgMarkerDescriptorVector {
    final List<VgMarkerDescriptor> descriptors = new ArrayList<>();

    public void add(VgMarkerDescriptorRefPtr descriptor) {
        descriptors.add(descriptor.get());
    }
}
