package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgIRouteRefPtr;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMERouteResult;

import java.util.UUID;

/**
 * Signal sent to notify finish of loading of a route.
 */
@Signal(name = "RouteSetupViewFinish")
public class RouteSetupViewFinishSignal extends AbstractSignal {

    public final VMERouteRequest request;
    public final VMERouteResult result;
    /**
     * Field initializers run before the constructor body, so route and navigation are non-null
     * holders when the full constructor calls set on them.
     */
    public VgIRouteRefPtr route = VgIRouteRefPtr.getNull();
    public VgINavigationRefPtr navigation = VgINavigationRefPtr.getNull();
    public UUID uuid;


    /**
     * Constructor that carries only the identifier; every other field is null.
     */
    public RouteSetupViewFinishSignal (UUID uuid) {
        this.uuid = uuid;
        this.request = null;
        this.route = null;
        this.result = null;
        this.navigation = null;
    }

    /**
     * Constructs the event with all its needed information.
     *
     * @param uuid       unique identifier for this event
     * @param request    the route request
     * @param result     the route result
     * @param route      the reference containing the computed route
     * @param navigation the reference containing the computed route navigation
     */
    public RouteSetupViewFinishSignal(
        UUID uuid,
        VMERouteRequest request,
        VMERouteResult result,
        VgIRouteRefPtr route,
        VgINavigationRefPtr navigation) {

        this.uuid = uuid;
        this.request = request;

        // The references held by the arguments are copied into this signal's own holders, so the
        // caller's holders are not kept; the arguments must not be null.
        this.route.set(route.get());
        this.navigation.set(navigation.get());
        this.result = result;
    }

    /**
     * Releases the held route and navigation after the base disposal; the null checks cover the
     * identifier-only constructor.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (route!=null && route.isValid()) {
            route.set(null);
            route = null;
        }
        if (navigation!=null && navigation.isValid()) {
            navigation.set(null);
            navigation = null;
        }
    }

}
