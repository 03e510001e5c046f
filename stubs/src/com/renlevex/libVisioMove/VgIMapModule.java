// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIMapModule {

    /**
     * The map has no layers, so no height range is known.
     */
    public boolean getHeightRangeForLayer(String layerName, float[] min, float[] max) {
        return false;
    }
}
