// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgGeometry {
    private VgPosition localPosition = new VgPosition();

    public VgPosition getLocalPosition() {
        return localPosition;
    }

    public void setLocalPosition(VgPosition position) {
        localPosition = position;
    }
}
