// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import java.util.ArrayList;
import java.util.List;

public class VgColorVector {
    private final List<VgColor> colors = new ArrayList<>();

    public void add(VgColor color) {
        colors.add(color);
    }

    public VgColor get(int index) {
        return colors.get(index);
    }

    public long size() {
        return colors.size();
    }

    public void clear() {
        colors.clear();
    }
}
