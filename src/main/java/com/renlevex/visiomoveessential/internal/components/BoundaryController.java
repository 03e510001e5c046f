/*
 * Applies a place's navigation boundary to the map's "2D" manipulator and reports when the
 * constraint checks can be used. Signal handlers collect the manipulator and map view, the POI
 * registry and the position helper. Each arrival calls refreshIfReady, which broadcasts a
 * ConstraintsSignal once the registry, manipulator and helper are all present. A SceneLoadedSignal
 * queues applyLimits on the map view; it copies the "limits" POI outline into the manipulator and
 * then caches its altitude range. isViewPointInside converts a view point snapshot through the
 * position helper and tests it against the manipulator bounds.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgIViewPoint;
import com.renlevex.libVisioMove.VgManipulator;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.internal.core.ViewPointSnapshot;
import com.renlevex.visiomoveessential.internal.signals.ConstraintsSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class allows to manage navigation constraints
 */
@Component
public class BoundaryController extends VgAfComponent {
    private static final String TAG = "VisioMoveEssential";

    private MapView mapView;
    private VgManipulator manipulator;
    private PoiRegistry dataModel;
    private MapPositionHelper model;

    /**
     * Altitude range cached by readBoundaries. Until a getBoundaries call succeeds, it stays at 0
     * to positive infinity.
     */
    double minAltitude = 0;
    double maxAltitude = Double.POSITIVE_INFINITY;

    public BoundaryController(VgAfStateMachine stateMachine,
                                 JSONObject parametersData) throws JSONException {
        super(stateMachine, parametersData); 
    }

    @SignalHandler(signal = ViewSignal.class)
    public class MapLoadedHandler extends VgAfSignalHandler {
        public void onViewSignal(ViewSignal mapLoaded) {
            // The manipulator is one of the three values isReady waits for. mapView is not; it is
            // only used to queue limit updates.
            manipulator = mapLoaded.engine.editManipulatorManager().editManipulatorObject("2D");
            mapView = mapLoaded.mapView;
            refreshIfReady();
        }

        @Override
        public void handleSignal(Object o) {
            onViewSignal((ViewSignal) o);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class DataModelSignalHandler extends VgAfSignalHandler {
        public void onPlaceDataLoaded(PlaceDataLoadedSignal signal) {
            dataModel = signal.poiRegistry;
            refreshIfReady();
        }

        @Override
        public void handleSignal(Object o) {
            onPlaceDataLoaded((PlaceDataLoadedSignal) o);
        }
    }

    @SignalHandler(signal = SceneLoadedSignal.class)
    public class LimitsUpdateHandler extends VgAfSignalHandler {
        public void onSceneLoaded(SceneLoadedSignal signal) {
            scheduleLimitsUpdate();
        }

        @Override
        public void handleSignal(Object o) {
            onSceneLoaded((SceneLoadedSignal) o);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class ParametersSignalHandler extends VgAfSignalHandler {
        public void onPositionConverter(PositionConverterSignal signal) {
            model = signal.positionHelper;
            refreshIfReady();
        }

        @Override
        public void handleSignal(Object o) {
            onPositionConverter((PositionConverterSignal) o);
        }
    }

    /**
     * Only a SceneLoadedSignal calls this. If that signal arrives before a ViewSignal has set
     * mapView, the limits are not applied.
     */
    private void scheduleLimitsUpdate() {
        // Run on the map view's event queue.
        if (mapView == null) return;

        Runnable event = new Runnable() {
            @Override
            public void run() {
                applyLimits();
            }
        };
        mapView.runOrQueueEvent(event);
    }

    private void applyLimits() {
        // Sets boundaries limits for manipulator
        if (manipulator != null) {
            // dataModel must already be set here whenever a manipulator exists. Without a "limits"
            // descriptor, the manipulator keeps its current boundaries and only the cached
            // altitude range is refreshed.
            VgPOIDescriptor boundaries = dataModel.findDescriptor("limits");
            if (boundaries != null) {
                final VgPositionVector adjustedLimits = new VgPositionVector();

                for (int i = 0; i < boundaries.getMBoundingPositions().size(); i++) {
                    final VgPosition pos = new VgPosition(boundaries.getMBoundingPositions().get(i));
                    adjustedLimits.add(pos);
                    pos.setMSRS(VgSRSConstRefPtr.getNull());
                }

                final VgPosition minBoundaryAltitude = new VgPosition();
                final VgPosition maxBoundaryAltitude = new VgPosition();
                // When getBoundaries succeeds, every outline point takes the altitude of its first
                // out-parameter, so the outline is set at that altitude. Otherwise the points keep
                // their POI altitudes.
                if (manipulator.getBoundaries(maxBoundaryAltitude, minBoundaryAltitude)) {
                    for (int i = 0; i < adjustedLimits.size(); i++) {
                        adjustedLimits.get(i).setMZOrAltitude(maxBoundaryAltitude.getMZOrAltitude());
                    }
                }

                minBoundaryAltitude.setMSRS(VgSRSConstRefPtr.getNull());
                maxBoundaryAltitude.setMSRS(VgSRSConstRefPtr.getNull());

                manipulator.setBoundaries(adjustedLimits, true);
            }
        }

        // Retrieve the boundary altitude range
        readBoundaries();
    }

    /**
     * Copies the first out-parameter of getBoundaries into minAltitude and the second into
     * maxAltitude. With no manipulator or a failed call, both keep their previous values.
     */
    private void readBoundaries() {
        final VgPosition minBoundaryAltitude = new VgPosition();
        final VgPosition maxBoundaryAltitude = new VgPosition();

        if (manipulator != null) {
            boolean ok = manipulator.getBoundaries(maxBoundaryAltitude, minBoundaryAltitude);
            if (ok) {
                minAltitude = maxBoundaryAltitude.getMZOrAltitude();
                maxAltitude = minBoundaryAltitude.getMZOrAltitude();
            }
        }

        minBoundaryAltitude.setMSRS(VgSRSConstRefPtr.getNull());
        maxBoundaryAltitude.setMSRS(VgSRSConstRefPtr.getNull());
    }

    /**
     * Once all three dependencies are set, each later arrival of one of their signals broadcasts
     * another ConstraintsSignal.
     */
    private void refreshIfReady() {
        if (isReady()) {
            sendReadyState();
        }
    }

    private Boolean isReady() {
        Boolean ready = false;
        if (dataModel != null && manipulator != null && model != null) {
            ready = true;
        }
        return ready;
    }

    private void sendReadyState() {
        // The signal carries this component. Because it is sent only after model is set, receivers
        // can call isViewPointInside.
        ConstraintsSignal signal = new ConstraintsSignal(this);
        mStateMachine.sendBroadcast(signal);
    }

    /**
     * Requires model from a PositionConverterSignal, or the conversion throws
     * NullPointerException. The snapshot becomes an engine view point and then a position, which
     * isInsideManipulatorBounds judges.
     */
    public Boolean isViewPointInside(ViewPointSnapshot view) {
        // Test position against manipulator limits
        final Boolean ret;

        VgIViewPoint vp = view.toViewPoint();
        VgPosition pos = model.viewPointToPosition(vp);

        if (model.isInsideManipulatorBounds(pos))
            ret = true;
        else
            ret = false;

        return ret;

    }

    @Override
    public void dispose() {
        // Releases components (super call first).
        super.dispose();
        // With the manipulator cleared, an applyLimits still queued on the map view skips the
        // boundary update and keeps the cached altitudes, and isReady reports false.
        manipulator = null;
    }

}
