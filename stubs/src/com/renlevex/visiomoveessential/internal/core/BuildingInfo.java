// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A building of the venue and its floors by id.
 */
public class BuildingInfo {
    public String id;
    public String name;
    public String shortName;
    public String description;
    public String icon;
    public VMEPosition position;
    public double heading;
    public String defaultFloor;
    public Map<String, FloorInfo> floors = new LinkedHashMap<>();

    public BuildingInfo(String id) {
        this.id = id;
    }

    public FloorInfo getFloor(String floorId) {
        return floors.get(floorId);
    }

    /**
     * The building on its default floor.
     */
    public VMESceneContext getSceneContext() {
        return new VMESceneContext(id, defaultFloor);
    }
}
