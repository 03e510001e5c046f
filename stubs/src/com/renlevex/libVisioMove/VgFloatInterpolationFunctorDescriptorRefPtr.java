// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgFloatInterpolationFunctorDescriptorRefPtr extends VgRefPtr<VgFloatInterpolationFunctorDescriptor> {

    public VgFloatInterpolationFunctorDescriptorRefPtr(VgFloatInterpolationFunctorDescriptor pointee) {
        super(pointee);
    }

    public void setMStartValue(float value) {
    }

    public void setMEndValue(float value) {
    }

    public void setMStartTime(float time) {
    }

    public void setMEndTime(float time) {
    }
}
