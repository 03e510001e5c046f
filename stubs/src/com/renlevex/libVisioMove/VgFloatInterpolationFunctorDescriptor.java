// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgFloatInterpolationFunctorDescriptor extends VgFunctorDescriptor {

    public static VgFloatInterpolationFunctorDescriptorRefPtr create() {
        return new VgFloatInterpolationFunctorDescriptorRefPtr(new VgFloatInterpolationFunctorDescriptor());
    }
}
