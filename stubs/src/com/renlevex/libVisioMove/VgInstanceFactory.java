// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * Makes instances from descriptors.
 */
public class VgInstanceFactory {

    public VgPointRefPtr instantiate(VgPointDescriptorRefPtr descriptor) {
        return new VgPointRefPtr(new VgPoint(descriptor.get()));
    }

    public VgLineRefPtr instantiate(VgLineDescriptorRefPtr descriptor) {
        return new VgLineRefPtr(new VgLine());
    }

    public VgAnimationRefPtr instantiate(VgAnimationDescriptorRefPtr descriptor) {
        return new VgAnimationRefPtr(new VgAnimation(descriptor.get().callback));
    }
}
