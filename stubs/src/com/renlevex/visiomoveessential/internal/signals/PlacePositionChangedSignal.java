// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPosition;

@Signal(name = "PlaceDataPosition")
public class PlacePositionChangedSignal extends AbstractSignal {
    public final VMEPlace place;
    public final VMEPosition position;

    public PlacePositionChangedSignal(VMEPlace place, VMEPosition position) {
        this.place = place;
        this.position = position;
    }
}
