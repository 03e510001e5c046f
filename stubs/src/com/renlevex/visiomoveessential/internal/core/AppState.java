// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

/**
 * The states of the map view's state machine.
 */
public enum AppState {
    UNKNOWN,
    UPDATE_BUNDLE,
    LOAD_PARAMETERS,
    LOAD_MAP,
    SELECT_DATASET,
    LOAD_PLACE_DATA,
    MAP,
    PLACE_INFO,
    LOCATE_PLACE,
    ROUTE_SETUP,
    ROUTE,
    ERROR
}
