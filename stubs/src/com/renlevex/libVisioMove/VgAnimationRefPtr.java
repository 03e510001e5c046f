// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgAnimationRefPtr extends VgRefPtr<VgAnimation> {

    public VgAnimationRefPtr(VgAnimation pointee) {
        super(pointee);
    }

    public static VgAnimationRefPtr getNull() {
        return new VgAnimationRefPtr((VgAnimation) null);
    }

    public VgAnimationRefPtr(VgAnimationRefPtr other) {
        super(other.get());
    }

    /**
     * Nothing moves, so the animation ends at once and its callback is told.
     */
    public void start() {
        if (isValid() && pointee.callback.isValid()) {
            pointee.callback.get().onFinish(this);
        }
    }

    public void stop() {
    }

    public boolean isPlaying() {
        return false;
    }
}
