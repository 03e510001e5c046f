// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.utils.ItemEnabler;

import java.util.UUID;

/**
 * Asks for a place to be picked; the reply is a WaypointSelectedSignal with the same sender id.
 */
@Signal(name = "LocatePlaceRequest")
public class AddWaypointSignal extends AbstractSignal {
    public final UUID senderId;
    public final String text;
    public final ItemEnabler itemEnabler;

    public AddWaypointSignal(UUID senderId, String text) {
        this(senderId, text, null);
    }

    public AddWaypointSignal(UUID senderId, String text, ItemEnabler itemEnabler) {
        this.senderId = senderId;
        this.text = text;
        this.itemEnabler = itemEnabler;
    }
}
