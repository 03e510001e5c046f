// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.listeners.VMELocationTrackingModeListener;

/**
 * Carries the listener that the map view was given, to the component that calls it.
 */
@Signal(name = "LocationTrackingModeListener")
public class LocationTrackingModeListenerEvent extends AbstractSignal {
    public final VMEMapView mapView;
    public final VMELocationTrackingModeListener listener;

    public LocationTrackingModeListenerEvent(VMEMapView mapView, VMELocationTrackingModeListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }
}
