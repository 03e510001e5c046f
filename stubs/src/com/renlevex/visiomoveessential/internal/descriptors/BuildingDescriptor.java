// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.descriptors;

import java.util.HashMap;
import java.util.Map;

public class BuildingDescriptor {
    public Map<String, FloorDescriptor> floors = new HashMap<>();
}
