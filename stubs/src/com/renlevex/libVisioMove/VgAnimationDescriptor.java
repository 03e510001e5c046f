// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgAnimationDescriptor {
    float duration;
    String loopMode;
    final VgFunctorDescriptorMap functorDescriptors = new VgFunctorDescriptorMap();
    VgIAnimationCallbackRefPtr callback = VgIAnimationCallbackRefPtr.getNull();

    public static VgAnimationDescriptorRefPtr create() {
        return new VgAnimationDescriptorRefPtr(new VgAnimationDescriptor());
    }
}
