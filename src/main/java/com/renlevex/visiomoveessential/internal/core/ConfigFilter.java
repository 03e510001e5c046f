package com.renlevex.visiomoveessential.internal.core;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ConfigFilter {

    // Configuration for this map
    private SceneLayerResolver config;

    // Filtered entries grouped by building
    public LinkedHashMap<String, BuildingInfo> entries;

    /*
    Create a new settings extractor and process the given config
  */
    public ConfigFilter(SceneLayerResolver config) {
        // Insertion order keeps the buildings in the order they appear in config.buildings.
        this.entries = new LinkedHashMap();
        this.config = config;
        filterEntries();
    }

    /*
    Create a map indexed by floor info keys from the given building
    */
    protected HashMap<String, FloorInfo> indexByKey(BuildingInfo building) {

        HashMap<String, FloorInfo> ret = new HashMap();

        // Index each floor with a non-empty name by its key
        for (FloorInfo floor : building.floors.values()) {
            if (floor.name != null && !floor.name.isEmpty()) {
                ret.put(floor.id, floor);
            }
        }

        return ret;
    }

    /*
    Extract all entries from the config
  */
    protected void filterEntries() {

        // Process all entries in the config
        for (BuildingInfo building : config.buildings.values()) {
            // Null buildings and buildings without a name are skipped.
            if (building != null && building.name != null && !building.name.isEmpty()) {
                BuildingInfo newBuilding = new BuildingInfo(building.id);
                newBuilding.name = building.name;
                newBuilding.description = building.description;
                newBuilding.position = building.position;
                newBuilding.heading = building.heading;
                newBuilding.shortName = building.shortName;
                newBuilding.icon = building.icon;
                newBuilding.defaultFloor = building.defaultFloor;
                newBuilding.floors = indexByKey(building);

                // A building is kept only if at least one named floor remains.
                if (newBuilding.floors.values().size() > 0) {
                    entries.put(newBuilding.id, newBuilding);
                }
            }
        }
    }
}
