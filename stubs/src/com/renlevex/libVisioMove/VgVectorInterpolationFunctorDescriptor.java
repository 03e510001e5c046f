// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgVectorInterpolationFunctorDescriptor extends VgFunctorDescriptor {
    VgPosition startPosition = new VgPosition();
    VgPosition endPosition = new VgPosition();

    public static VgVectorInterpolationFunctorDescriptorRefPtr create() {
        return new VgVectorInterpolationFunctorDescriptorRefPtr(new VgVectorInterpolationFunctorDescriptor());
    }
}
