// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIAnimationCallbackRefPtr extends VgRefPtr<VgIAnimationCallback> {

    public VgIAnimationCallbackRefPtr(VgIAnimationCallback pointee) {
        super(pointee);
    }

    public static VgIAnimationCallbackRefPtr getNull() {
        return new VgIAnimationCallbackRefPtr((VgIAnimationCallback) null);
    }
}
