/*
 * Turns application state changes and engine initialization signals into calls on a lifecycle
 * listener registered through LifeCycleListenerEvent. The route result and place id from other
 * signals are kept so that later ROUTE and PLACE_INFO callbacks can pass them on. State callbacks
 * are posted to the main looper. Engine initialization callbacks are made directly in the signal
 * handler and are followed by a PlaceDataLoadSignal broadcast. Until a listener is registered, no
 * callback is made.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.os.Handler;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.signals.LifeCycleListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.PendingRouteSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataRefreshSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal;
import com.renlevex.visiomoveessential.listeners.VMELifeCycleListener;
import com.renlevex.visiomoveessential.models.VMERouteResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relay component converting VisioMoveEssential state signals to lifecycle listener callbacks.
 */
@Component
public class MapLifeCycleComponent extends VgAfComponent {

    private VMEMapView mapView;
    private VMELifeCycleListener lifeCycleListener;
    private VMERouteResult routeResult;
    private String placeInfoId;

    /* Constructor */
    public MapLifeCycleComponent(
            VgAfStateMachine sm,
            JSONObject jsonData)
            throws JSONException
    {
        super(sm, jsonData);
    }

    /**
     * Creates a new Handler on the main looper for each change, so the listener runs later on the
     * main thread rather than in the signal handler.
     */
    private void dispatchStateChange(final AppState currentState) {
        Handler mainHandler = new Handler(mStateMachine.getContext().getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyMapState(currentState);
            }
        });

    }

    /**
     * Each handled state maps to one listener method, and any other state is ignored. ROUTE and
     * PLACE_INFO pass whatever route result or place id was last stored, which is null if no such
     * signal has arrived yet.
     */
    private void notifyMapState(AppState currentState) {
        if (lifeCycleListener != null) {
            if (AppState.SELECT_DATASET == currentState)
            {
                lifeCycleListener.mapDidLoad(mapView);
            }
            else if (AppState.MAP == currentState)
            {
                lifeCycleListener.mapDidGainFocus(mapView);
            }
            else if (AppState.ROUTE == currentState)
            {
                lifeCycleListener.mapDidDisplayRoute(mapView, routeResult);
            }
            else if (AppState.PLACE_INFO == currentState)
            {
                lifeCycleListener.mapDidDisplayPlaceInfo(mapView, placeInfoId);
            }
            else if (AppState.LOCATE_PLACE == currentState)
            {
                lifeCycleListener.mapDidDisplaySearch(mapView);
            }
            else if (AppState.ROUTE_SETUP == currentState) {
                lifeCycleListener.mapDidDisplayRouteSetup(mapView);
            }
        }
    }

    /* UI Signal handlers */

    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateSignalHandler extends VgAfSignalHandler
    {
        public void onStateChanged(VgAfStateSignal signal)
        {
            // State changes that arrive before a listener is registered are dropped and not
            // replayed later.
            if (lifeCycleListener != null) {
                dispatchStateChange((AppState)signal.mNewState);
            }
        }

        @Override
        public void handleSignal(Object o) {
            onStateChanged((VgAfStateSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.LifeCycleListenerEvent.class)
    public class ListenerSignalHandler extends VgAfSignalHandler
    {
        public void onListenerChanged(LifeCycleListenerEvent mapViewLoaded)
        {
            // Both the map view handed to every callback and the listener come from the same
            // event, and both are replaced together.
            mapView = mapViewLoaded.mapView;
            lifeCycleListener = mapViewLoaded.listener;
        }

        @Override
        public void handleSignal(Object o) {
            onListenerChanged((LifeCycleListenerEvent) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.PendingRouteSignal.class)
    public class RouteSignalHandler extends VgAfSignalHandler
    {
        public void onRouteChanged(PendingRouteSignal currentRoute)
        {
            routeResult = currentRoute.routeResult;
        }

        @Override
        public void handleSignal(Object o) {
            onRouteChanged((PendingRouteSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal.class)
    public class PlaceInfoSignalHandler extends VgAfSignalHandler
    {
        public void onPlaceInfoChanged(PlaceSelectionSignal placeIDSignal) {

            placeInfoId = placeIDSignal.placeId;
        }

        @Override
        public void handleSignal(Object o) {
            onPlaceInfoChanged((PlaceSelectionSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.PlaceDataRefreshSignal.class)
    public class EngineInitSignalHandler extends VgAfSignalHandler
    {
        public void onEngineInitialized(PlaceDataRefreshSignal engineInit)
        {
            // The listener gets mapReadyForPlaceUpdate before mapDidInitializeEngine. The
            // PlaceDataLoadSignal broadcast below is sent whether or not a listener exists.
            if (lifeCycleListener != null) {
                lifeCycleListener.mapReadyForPlaceUpdate(mapView);
                lifeCycleListener.mapDidInitializeEngine(mapView);
            }

            MapLifeCycleComponent.this.mStateMachine.sendBroadcast(new com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadSignal());
        }

        @Override
        public void handleSignal(Object o) {
            onEngineInitialized((PlaceDataRefreshSignal) o);
        }
    }
}
