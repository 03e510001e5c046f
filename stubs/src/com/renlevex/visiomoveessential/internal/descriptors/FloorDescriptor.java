// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.descriptors;

public class FloorDescriptor {
    public int level;
    public String layerName = "";
}
