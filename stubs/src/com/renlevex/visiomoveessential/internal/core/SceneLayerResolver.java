// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.internal.data.VenueData;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene layers of the map: which map layer shows each building floor, and the outside.
 */
public class SceneLayerResolver extends VenueData {
    /**
     * The layer of the outside (the global view); empty when the map has none.
     */
    public String globalLayerName = "";
    public String globalPlaceId = "";
    public String defaultLayer = "";
    public String defaultLayerName = "";
    public String outsideLayer = "";
    /**
     * The layer that holds the building markers.
     */
    public String layerName = "";

    public boolean isLoaded() {
        return true;
    }

    public boolean hasBuildings() {
        return !buildings.isEmpty();
    }

    public boolean hasGlobalView() {
        return !globalLayerName.isEmpty();
    }

    public boolean hasDefaultLayer() {
        return !defaultLayer.isEmpty();
    }

    public BuildingInfo findBuilding(String buildingId) {
        return buildings.get(buildingId);
    }

    /**
     * Fills the building and floor with the given ids; true when the building is known, or when
     * both ids are empty (outside). The floor stays null when the building has no such floor.
     */
    public boolean findBuildingAndFloor(String buildingId, String floorId, BuildingInfo[] building, FloorInfo[] floor) {
        building[0] = buildings.get(buildingId);
        floor[0] = building[0] != null ? building[0].floors.get(floorId) : null;
        return building[0] != null || (buildingId.isEmpty() && floorId.isEmpty());
    }

    public BuildingInfo getBuildingForFloor(String floorId) {
        for (BuildingInfo building : buildings.values()) {
            if (building.floors.containsKey(floorId)) {
                return building;
            }
        }
        return null;
    }

    /**
     * The building that has a floor on the given layer.
     */
    public BuildingInfo getBuildingInfo(String layerName) {
        FloorInfo floor = floorOnLayer(layerName);
        return floor != null ? getBuildingForFloor(floor.id) : null;
    }

    public String getFloorName(String layerName) {
        FloorInfo floor = floorOnLayer(layerName);
        return floor != null ? floor.name : "";
    }

    /**
     * The building and floor names of a layer, or the outside name for any other layer.
     */
    public String getLayerDisplayName(String layerName) {
        BuildingInfo building = getBuildingInfo(layerName);
        return building != null ? building.name + " " + getFloorName(layerName) : outsideName;
    }

    /**
     * The layer of a building floor; the default layer outside or for an unknown floor.
     */
    public String getLayerName(VMESceneContext sceneContext) {
        BuildingInfo building = buildings.get(sceneContext.getBuildingID());
        FloorInfo floor = building != null ? building.floors.get(sceneContext.getFloorID()) : null;
        return floor != null ? floor.layerName : defaultLayer;
    }

    public String resolveLayer(VMESceneContext sceneContext) {
        return getLayerName(sceneContext);
    }

    public VMESceneContext getSceneContextForLayer(String layerName) {
        return getSceneContext(layerName);
    }

    /**
     * Outside when the map has a global view, else the first building on its default floor.
     */
    public VMESceneContext getDefaultSceneContext() {
        if (hasGlobalView() || buildings.isEmpty()) {
            return new VMESceneContext();
        }
        return buildings.values().iterator().next().getSceneContext();
    }

    /**
     * The given floor and the floors seen with it.
     */
    public List<FloorInfo> visibleFloors(FloorInfo floor) {
        List<FloorInfo> floors = new ArrayList<>();
        if (floor != null) {
            floors.add(floor);
            for (String id : floor.connectedFloorIds) {
                BuildingInfo building = getBuildingForFloor(id);
                if (building != null) {
                    floors.add(building.floors.get(id));
                }
            }
        }
        return floors;
    }

    /**
     * The given building and the buildings of the floors seen with the given floor.
     */
    public List<BuildingInfo> visibleBuildings(BuildingInfo building, FloorInfo floor) {
        List<BuildingInfo> result = new ArrayList<>();
        if (building != null) {
            result.add(building);
        }
        for (FloorInfo visible : visibleFloors(floor)) {
            BuildingInfo other = buildings.get(visible.buildingId);
            if (other != null && !result.contains(other)) {
                result.add(other);
            }
        }
        return result;
    }

    /**
     * The buildings whose outside overlay hides in floor view: those shown inside.
     */
    public List<BuildingInfo> getBuildingsToHide(BuildingInfo building, FloorInfo floor) {
        return visibleBuildings(building, floor);
    }

    private FloorInfo floorOnLayer(String layerName) {
        for (BuildingInfo building : buildings.values()) {
            for (FloorInfo floor : building.floors.values()) {
                if (floor.layerName.equals(layerName)) {
                    return floor;
                }
            }
        }
        return null;
    }
}
