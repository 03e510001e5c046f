/*
 * Builds, once at class initialization, a static table that turns a state name string into the
 * matching AppState constant, so a state given as text resolves with one map lookup.
 */
package com.renlevex.visiomoveessential;

import com.renlevex.visiomoveessential.internal.core.AppState;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Maps state names to application states
 */
public class StateRegistry {

    /**
     * Values are typed Serializable, so callers cast the result to AppState. An unknown name gets
     * null from get, and because the map is public and mutable, a later put can add or replace
     * entries.
     */
    public static  HashMap<String, Serializable> stateByName = new HashMap<>();

    static {
        stateByName.put("error", AppState.ERROR);
        stateByName.put("locatePlace", AppState.LOCATE_PLACE);
        stateByName.put("loadMap", AppState.LOAD_MAP);
        stateByName.put("route", AppState.ROUTE);
        stateByName.put("loadParameters", AppState.LOAD_PARAMETERS);
        stateByName.put("map", AppState.MAP);
        stateByName.put("routeSetup", AppState.ROUTE_SETUP);
        stateByName.put("loadPlaceData", AppState.LOAD_PLACE_DATA);
        stateByName.put("unknown", AppState.UNKNOWN);
        stateByName.put("placeInfo", AppState.PLACE_INFO);
        stateByName.put("updateBundle", AppState.UPDATE_BUNDLE);
        stateByName.put("selectDataset", AppState.SELECT_DATASET);
    }
}
