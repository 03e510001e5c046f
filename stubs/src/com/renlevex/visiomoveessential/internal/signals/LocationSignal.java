// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMELocation;

@Signal(name = "LocationData")
public class LocationSignal extends AbstractSignal {
    public final VMELocation location;

    public LocationSignal(VMELocation location) {
        this.location = location;
    }
}
