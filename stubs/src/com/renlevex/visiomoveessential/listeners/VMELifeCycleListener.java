// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.listeners;

import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.models.VMERouteResult;

/**
 * Called on the main thread as the map view goes through its life cycle; every callback does
 * nothing unless overridden.
 */
public class VMELifeCycleListener {

    public void mapDidLoad(VMEMapView mapView) {
    }

    public void mapDidGainFocus(VMEMapView mapView) {
    }

    public void mapDidDisplayRoute(VMEMapView mapView, VMERouteResult routeResult) {
    }

    public void mapDidDisplayPlaceInfo(VMEMapView mapView, String placeID) {
    }

    public void mapDidDisplaySearch(VMEMapView mapView) {
    }

    public void mapDidDisplayRouteSetup(VMEMapView mapView) {
    }

    public void mapReadyForPlaceUpdate(VMEMapView mapView) {
    }

    public void mapDidInitializeEngine(VMEMapView mapView) {
    }
}
