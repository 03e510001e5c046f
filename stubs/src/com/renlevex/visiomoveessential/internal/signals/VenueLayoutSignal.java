// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.visiomoveessential.internal.descriptors.VenueLayout;

public class VenueLayoutSignal extends AbstractSignal {
    public VenueLayout venueLayout;
}
