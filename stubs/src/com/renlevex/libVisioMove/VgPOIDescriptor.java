// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgPOIDescriptor {
    private final VgPositionVector boundingPositions = new VgPositionVector();
    private final VgPosition center = new VgPosition();

    public VgPositionVector getMBoundingPositions() {
        return boundingPositions;
    }

    public VgPosition getMCenter() {
        return center;
    }

    public double getMHeading() {
        return 0.0;
    }

    public String getMLayerName() {
        return "";
    }
}
