// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgLayerManager {
    private final VgLayerVector layers = new VgLayerVector();

    /**
     * The map has no layers, so this gives an invalid reference.
     */
    public VgLayerRefPtr editLayer(String name) {
        return VgLayerRefPtr.getNull();
    }

    public VgLayerVector getLayers() {
        return layers;
    }

    public VgLayerVector editLayers() {
        return layers;
    }
}
