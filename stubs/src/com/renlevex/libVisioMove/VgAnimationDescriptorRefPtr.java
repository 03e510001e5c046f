// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgAnimationDescriptorRefPtr extends VgRefPtr<VgAnimationDescriptor> {

    public VgAnimationDescriptorRefPtr(VgAnimationDescriptor pointee) {
        super(pointee);
    }

    public void setMDuration(float duration) {
        pointee.duration = duration;
    }

    public void setMLoopMode(String loopMode) {
        pointee.loopMode = loopMode;
    }

    public VgFunctorDescriptorMap getMFunctorDescriptors() {
        return pointee.functorDescriptors;
    }

    public VgIAnimationCallbackRefPtr getMCallback() {
        return pointee.callback;
    }

    public void setMCallback(VgIAnimationCallbackRefPtr callback) {
        pointee.callback = callback;
    }
}
