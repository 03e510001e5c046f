// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A floor of a building: its map layer, its level (negative below ground), its altitude in meters,
 * and the floors seen with it.
 */
public class FloorInfo {
    public String id;
    public String buildingId;
    public String name;
    public String layerName;
    public int levelIndex;
    public double altitude;
    public List<String> connectedFloorIds = new ArrayList<>();

    public FloorInfo(String id) {
        this.id = id;
    }
}
