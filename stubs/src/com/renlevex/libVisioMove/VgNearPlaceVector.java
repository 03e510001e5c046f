// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgNearPlaceVector {
    private final List<VgNearPlace> places = new ArrayList<>();

    public long size() {
        return places.size();
    }

    public VgNearPlace get(int index) {
        return places.get(index);
    }
}
