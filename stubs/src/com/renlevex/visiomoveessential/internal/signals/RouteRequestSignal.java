// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

import java.util.UUID;

@Signal(name = "ComputeRouteRequest")
public class RouteRequestSignal extends AbstractSignal {
    public final UUID requestId;
    public final VMERouteRequest request;

    public RouteRequestSignal(UUID requestId, VMERouteRequest request) {
        this.requestId = requestId;
        this.request = request;
    }
}
