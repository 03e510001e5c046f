// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIDatabaseDatasetDescriptor {
    private final VgPosition minimum = new VgPosition();
    private final VgPosition maximum = new VgPosition();

    public VgPosition getMMinimum() {
        return minimum;
    }

    public VgPosition getMMaximum() {
        return maximum;
    }
}
