// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * An animation; the stand-in has no time, so a started animation finishes at once.
 */
public class VgAnimation {
    final VgIAnimationCallbackRefPtr callback;

    VgAnimation(VgIAnimationCallbackRefPtr callback) {
        this.callback = callback;
    }
}
