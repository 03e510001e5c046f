// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgFunctorDescriptorRefPtr extends VgRefPtr<VgFunctorDescriptor> {

    public VgFunctorDescriptorRefPtr(VgFunctorDescriptor pointee) {
        super(pointee);
    }

    public static VgFunctorDescriptorRefPtr getNull() {
        return new VgFunctorDescriptorRefPtr((VgFunctorDescriptor) null);
    }

    public VgFunctorDescriptorRefPtr(VgRefPtr<? extends VgFunctorDescriptor> other) {
        super(other.get());
    }
}
