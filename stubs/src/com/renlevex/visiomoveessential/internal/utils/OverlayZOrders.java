// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

/**
 * The drawing order of what the SDK adds to the map: higher is drawn on top.
 */
public class OverlayZOrders {

    public enum OverlayZOrder {
        ROUTE_TRACK_TRACK(100),
        ROUTE_TRACK_CURRENT_OVERLAY(200),
        ROUTE_START_WAYPOINT_END_OVERLAY(300),
        BUILDING_OVERLAY(400),
        MARKER_OVERLAY(500),
        LOCATION_MARKER_ACCURACY_OVERLAY(600),
        LOCATION_MARKER_OVERLAY(700),
        LOCATION_MARKER_HEADING_OVERLAY(800);

        private final int value;

        OverlayZOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public int getZIndex() {
            return value;
        }
    }
}
