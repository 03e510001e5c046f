// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgVectorInterpolationFunctorDescriptorRefPtr extends VgRefPtr<VgVectorInterpolationFunctorDescriptor> {

    public VgVectorInterpolationFunctorDescriptorRefPtr(VgVectorInterpolationFunctorDescriptor pointee) {
        super(pointee);
    }

    public VgPosition getMStartPosition() {
        return pointee.startPosition;
    }

    public void setMStartPosition(VgPosition position) {
        pointee.startPosition = position;
    }

    public VgPosition getMEndPosition() {
        return pointee.endPosition;
    }

    public void setMEndPosition(VgPosition position) {
        pointee.endPosition = position;
    }

    /**
     * These three setters drop their argument, while the library's descriptor stores each value
     * for the animation it drives.
     */
    public void setMCubic(boolean cubic) {
    }

    public void setMStartTime(float time) {
    }

    public void setMEndTime(float time) {
    }
}
