// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.descriptors;

import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.HashMap;
import java.util.Map;

public class VenueLayout {
    public String defaultLayer = "";
    public Map<String, BuildingDescriptor> buildings = new HashMap<>();

    /**
     * The layer of a building floor; the default layer outside; empty for an unknown floor.
     */
    public String resolveLayer(VMESceneContext sceneContext) {
        if (sceneContext.isOutside()) {
            return defaultLayer;
        }
        BuildingDescriptor building = buildings.get(sceneContext.getBuildingID());
        FloorDescriptor floor = building != null ? building.floors.get(sceneContext.getFloorID()) : null;
        return floor != null ? floor.layerName : "";
    }
}
