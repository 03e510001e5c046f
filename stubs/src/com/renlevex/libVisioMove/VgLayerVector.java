// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgLayerVector {
    private final List<VgLayerRefPtr> layers = new ArrayList<>();

    public long size() {
        return layers.size();
    }

    public VgLayerRefPtr get(int index) {
        return layers.get(index);
    }
}
