// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.renlevex.abaf.api.AbstractComponent;
import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.visiomoveessential.StateRegistry;
import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.internal.signals.MapViewSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.OverlayHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lays out the map view: the map surface once the map is loaded, and over it the overlay of the
 * current state (its child components are named after the states they show in).
 */
@Component
public class UiChoreographer extends VgAfComponent implements com.renlevex.visiomoveessential.internal.api.UiChoreographer {
    private VMEMapView mapView;
    private final List<View> mapViews = new ArrayList<>();
    private OverlayHost shownOverlay;
    private boolean navigationHeaderViewVisible = true;
    private boolean selectorViewVisible = true;

    public UiChoreographer(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    @SignalHandler(signal = MapViewSignal.class)
    public class MapViewHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            mapView = ((MapViewSignal) signal).mapView;
        }
    }

    /**
     * The map surface and the overlay container above it fill the map view.
     */
    @SignalHandler(signal = ViewSignal.class)
    public class MapLoadedHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            ViewSignal view = (ViewSignal) signal;
            for (View v : new View[] {view.mapView, view.container}) {
                if (v.getParent() == null) {
                    mapView.addView(v, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mapViews.add(v);
                }
            }
        }
    }

    /**
     * Shows the overlay of the new state: the child component named after the state, if any.
     */
    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            Serializable state = ((VgAfStateSignal) signal).mNewState;
            if (shownOverlay != null) {
                shownOverlay.detachView(mapView);
                shownOverlay = null;
            }
            for (Map.Entry<String, Serializable> entry : StateRegistry.stateByName.entrySet()) {
                AbstractComponent overlay = mComponents.get(entry.getKey());
                if (entry.getValue() == state && overlay instanceof OverlayHost) {
                    shownOverlay = (OverlayHost) overlay;
                    shownOverlay.attachView(mapView, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public boolean getNavigationHeaderViewVisible() {
        return navigationHeaderViewVisible;
    }

    @Override
    public void setNavigationHeaderViewVisible(boolean visible) {
        navigationHeaderViewVisible = visible;
    }

    @Override
    public boolean getSelectorViewVisible() {
        return selectorViewVisible;
    }

    @Override
    public void setSelectorViewVisible(boolean visible) {
        selectorViewVisible = visible;
    }

    @Override
    public void dispose() {
        if (mapView != null) {
            if (shownOverlay != null) {
                shownOverlay.detachView(mapView);
            }
            for (View v : mapViews) {
                mapView.removeView(v);
            }
        }
        super.dispose();
    }
}
