// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgMarkerDescriptorRefPtr extends VgRefPtr<VgMarkerDescriptor> {

    public VgMarkerDescriptorRefPtr(VgMarkerDescriptor pointee) {
        super(pointee);
    }

    public VgMarkerDescriptorRefPtr(VgRefPtr<? extends VgMarkerDescriptor> other) {
        super(other.get());
    }
}
