// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;

import java.util.UUID;

/**
 * The place picked for an AddWaypointSignal; requestId is the sender id of that request.
 */
@Signal(name = "LocatePlaceFinish")
public class WaypointSelectedSignal extends AbstractSignal {
    public final UUID senderId;
    public final UUID requestId;
    public final String placeId;

    public WaypointSelectedSignal(UUID senderId, String placeId) {
        this.senderId = senderId;
        this.requestId = senderId;
        this.placeId = placeId;
    }
}
