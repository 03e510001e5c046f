// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

import java.util.UUID;

@Signal(name = "RouteSetupViewRequest")
public class RouteUpdatedSignal extends AbstractSignal {
    public final UUID requestId;
    public final VMERouteRequest request;

    public RouteUpdatedSignal(UUID requestId, VMERouteRequest request) {
        this.requestId = requestId;
        this.request = request;
    }
}
