// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgIRouteRefPtr;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMERouteResult;

import java.util.UUID;

@Signal(name = "ComputeRouteFinish")
public class RouteComputedSignal extends AbstractSignal {
    public final UUID requestId;
    public final VMERouteRequest computedRequest;
    public final VMERouteRequest updatedRequest;
    public final VMERouteResult result;
    public VgIRouteRefPtr route = VgIRouteRefPtr.getNull();
    public VgINavigationRefPtr navigation = VgINavigationRefPtr.getNull();

    public RouteComputedSignal(UUID requestId, VMERouteRequest computedRequest, VMERouteRequest updatedRequest,
                               VMERouteResult result, VgIRouteRefPtr route, VgINavigationRefPtr navigation) {
        this.requestId = requestId;
        this.computedRequest = computedRequest;
        this.updatedRequest = updatedRequest;
        this.result = result;
        this.route.set(route.get());
        this.navigation.set(navigation.get());
    }

    @Override
    public void dispose() {
        super.dispose();
        route.set(null);
        navigation.set(null);
    }
}
