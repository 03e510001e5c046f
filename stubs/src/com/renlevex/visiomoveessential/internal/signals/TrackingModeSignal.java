// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.enums.VMELocationTrackingMode;

@Signal(name = "LocationTrackingModeState")
public class TrackingModeSignal extends AbstractSignal {
    public final VMELocationTrackingMode trackingMode;

    public TrackingModeSignal(VMELocationTrackingMode trackingMode) {
        this.trackingMode = trackingMode;
    }
}
