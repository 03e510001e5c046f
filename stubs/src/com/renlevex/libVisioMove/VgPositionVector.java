// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgPositionVector {
    private final List<VgPosition> positions = new ArrayList<>();

    public void add(VgPosition position) {
        positions.add(position);
    }

    public VgPosition get(int index) {
        return positions.get(index);
    }

    public long size() {
        return positions.size();
    }

    public boolean isEmpty() {
        return positions.isEmpty();
    }

    public void clear() {
        positions.clear();
    }
}
