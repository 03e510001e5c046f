// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgSinusoidalVectorOffsetFunctorDescriptorRefPtr extends VgRefPtr<VgSinusoidalVectorOffsetFunctorDescriptor> {

    public VgSinusoidalVectorOffsetFunctorDescriptorRefPtr(VgSinusoidalVectorOffsetFunctorDescriptor pointee) {
        super(pointee);
    }

    public void setMStartPhase(double phase) {
    }

    public void setMEndPhase(double phase) {
    }

    public void setMBaseVector(float[] vector) {
    }

    public void setMVector(float[] vector) {
    }
}
