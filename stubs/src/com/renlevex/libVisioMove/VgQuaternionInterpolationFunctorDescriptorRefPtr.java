// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgQuaternionInterpolationFunctorDescriptorRefPtr extends VgRefPtr<VgQuaternionInterpolationFunctorDescriptor> {

    public VgQuaternionInterpolationFunctorDescriptorRefPtr(VgQuaternionInterpolationFunctorDescriptor pointee) {
        super(pointee);
    }

    public VgOrientation getMStartOrientation() {
        return pointee.startOrientation;
    }

    public VgOrientation getMEndOrientation() {
        return pointee.endOrientation;
    }

    public void setMCubic(boolean cubic) {
    }
}
