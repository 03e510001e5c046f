// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgManipulator {
    private VgPositionVector boundaries;

    /**
     * Without boundaries there are no extremes to give.
     */
    public boolean getBoundaries(VgPosition min, VgPosition max) {
        return false;
    }

    public void setBoundaries(VgPositionVector boundaries, boolean constrain) {
        this.boundaries = boundaries;
    }
}
