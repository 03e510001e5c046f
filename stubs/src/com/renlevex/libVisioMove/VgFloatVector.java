// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgFloatVector {
    private final List<Float> values = new ArrayList<>();

    public void add(float value) {
        values.add(value);
    }

    public void clear() {
        values.clear();
    }
}
