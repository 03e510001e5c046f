// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgSpatialList {
    private final List<VgSpatialRefPtr> spatials = new ArrayList<>();

    public long size() {
        return spatials.size();
    }

    public VgSpatialRefPtr get(int index) {
        return spatials.get(index);
    }
}
