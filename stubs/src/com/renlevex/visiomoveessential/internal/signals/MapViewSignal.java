// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.VMEMapView;

@Signal(name = "MapView")
public class MapViewSignal extends AbstractSignal {
    public final VMEMapView mapView;

    public MapViewSignal(VMEMapView mapView) {
        this.mapView = mapView;
    }
}
