// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMEPosition;

@Signal(name = "MapTapGesture")
public class PeriodicSignal extends AbstractSignal {
    public final VMEPosition position;

    public PeriodicSignal(VMEPosition position) {
        this.position = position;
    }
}
