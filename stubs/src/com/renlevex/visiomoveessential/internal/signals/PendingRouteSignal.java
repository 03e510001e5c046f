// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgIRouteRefPtr;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMERouteResult;

/**
 * A computed route waiting to be shown; it holds its own references to the route and navigation.
 */
@Signal(name = "RouteRequest")
public class PendingRouteSignal extends AbstractSignal {
    public final VMERouteRequest routeRequest;
    public final VMERouteResult routeResult;
    public VgIRouteRefPtr route = VgIRouteRefPtr.getNull();
    public VgINavigationRefPtr navigation = VgINavigationRefPtr.getNull();

    public PendingRouteSignal(VMERouteRequest routeRequest, VMERouteResult routeResult,
                              VgIRouteRefPtr route, VgINavigationRefPtr navigation) {
        this.routeRequest = routeRequest;
        this.routeResult = routeResult;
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
