// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMEPosition;

/**
 * Asks for the info of a place to be shown.
 */
@Signal(name = "PlaceInfo")
public class PlaceSelectionSignal extends AbstractSignal {
    public final String placeId;
    public final VMEPosition position;

    public PlaceSelectionSignal(String placeId, VMEPosition position) {
        this.placeId = placeId;
        this.position = position;
    }
}
