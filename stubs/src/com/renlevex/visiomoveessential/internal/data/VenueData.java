// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.data;

import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The venue: its buildings, and the name of the outside.
 */
public class VenueData {
    public String outsideName = "";
    public Map<String, BuildingInfo> buildings = new LinkedHashMap<>();

    /**
     * The building floor whose map layer has the given name; outside for any other layer.
     */
    public VMESceneContext getSceneContext(String layerName) {
        for (BuildingInfo building : buildings.values()) {
            for (FloorInfo floor : building.floors.values()) {
                if (floor.layerName.equals(layerName)) {
                    return new VMESceneContext(building.id, floor.id);
                }
            }
        }
        return new VMESceneContext();
    }
}
