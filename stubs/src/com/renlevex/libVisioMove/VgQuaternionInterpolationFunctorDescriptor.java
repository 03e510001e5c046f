// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgQuaternionInterpolationFunctorDescriptor extends VgFunctorDescriptor {
    final VgOrientation startOrientation = new VgOrientation();
    final VgOrientation endOrientation = new VgOrientation();

    public static VgQuaternionInterpolationFunctorDescriptorRefPtr create() {
        return new VgQuaternionInterpolationFunctorDescriptorRefPtr(new VgQuaternionInterpolationFunctorDescriptor());
    }
}
