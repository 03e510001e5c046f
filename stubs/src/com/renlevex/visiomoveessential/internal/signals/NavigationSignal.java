// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

@Signal(name = "NavigationDisplayRequest")
public class NavigationSignal extends AbstractSignal {
    public final VgINavigationRefPtr navigation;
    public final int heading;
    public final VMERouteRequest routeRequest;

    public NavigationSignal(VgINavigationRefPtr navigation, int heading, VMERouteRequest routeRequest) {
        this.navigation = navigation;
        this.heading = heading;
        this.routeRequest = routeRequest;
    }
}
