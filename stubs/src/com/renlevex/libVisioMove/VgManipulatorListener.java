// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgManipulatorListener {

    protected VgManipulatorListener(long cPtr, boolean cMemoryOwn) {
    }

    protected static long getCPtr(VgManipulatorListener listener) {
        return 0;
    }
}
