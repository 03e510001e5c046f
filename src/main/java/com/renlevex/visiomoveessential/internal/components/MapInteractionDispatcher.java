/*
 * Turns touches on the map's root view into picked geographic positions and broadcasts them.
 * Signal handlers store the map view, POI registry, position helper, layer resolver and current
 * scene context as they arrive. A touch-down is converted to fractions of the view size and queued
 * on the map view. There pickPosition asks the position helper for the point under it, names its
 * layer and broadcasts a PeriodicSignal. Move events broadcast a GestureSignal, and every event is
 * also forwarded to the map view's own touch handling.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.view.MotionEvent;
import android.view.View;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.GestureSignal;
import com.renlevex.visiomoveessential.internal.signals.PeriodicSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This component dispatches the touches to the map view and broadcasts the picked position
 */
@Component
public class MapInteractionDispatcher extends VgAfComponent {
    private MapView mapView;
    private MapPositionHelper model;
    private SceneLayerResolver placeNamer;
    private PoiRegistry dataModel;
    private VMESceneContext sceneContext = null;

    public MapInteractionDispatcher(VgAfStateMachine stateMachine,
                                 JSONObject parametersData) throws JSONException {
        super(stateMachine, parametersData); 
    }

    @SignalHandler(signal = ViewSignal.class)
    public class MapLoadedHandler extends VgAfSignalHandler {
        public void onViewSignal(ViewSignal signal) {
            attachTouchListener(signal.rootView);
            mapView = signal.mapView;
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
        }

        @Override
        public void handleSignal(Object o) {
            onPlaceDataLoaded((PlaceDataLoadedSignal) o);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class ModelSignalHandler extends VgAfSignalHandler {
        public void onPositionConverter(PositionConverterSignal signal) {
            model = signal.positionHelper;
        }

        @Override
        public void handleSignal(Object o) {
            onPositionConverter((PositionConverterSignal) o);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class PlaceSignalHandler extends VgAfSignalHandler {
        public void onSceneSignal(SceneSignal signal) {
            placeNamer = signal.layerResolver;
        }

        @Override
        public void handleSignal(Object o) {
            onSceneSignal((SceneSignal) o);
        }
    }

    @SignalHandler(signal = CameraStateSignal.class)
    public class SceneContextHandler extends VgAfSignalHandler {
        public void onCameraState(CameraStateSignal signal) {
            sceneContext = signal.sceneContext;
        }

        @Override
        public void handleSignal(Object o) {
            onCameraState((CameraStateSignal) o);
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Normalises the touch to fractions of the view size. On a view 1080 pixels
                    // wide and 1920 high, a touch at (540, 480) gives (0.5, 0.25), which
                    // pickGeographicPoint receives.
                    int vWidth = v.getRight() - v.getLeft();
                    int vHeight = v.getBottom() - v.getTop();
                    double localX = event.getX() / vWidth;
                    double localY = event.getY() / vHeight;
                    dispatchTouch(localX, localY);
                    break;
                // Moves do no picking; they only broadcast a GestureSignal. Any other action goes
                // straight to the forwarding below.
                case MotionEvent.ACTION_MOVE:
                    GestureSignal signal = new GestureSignal();
                    mStateMachine.sendBroadcast(signal);
                    break;
            }
            // Before a ViewSignal has set mapView, the listener returns false, reporting the event
            // as unhandled. Afterwards the map view's own onTouch decides the return value for
            // every action.
            return mapView != null && mapView.onTouch(mapView, event);
        }
    };

    private void dispatchTouch(final double helperX, final double helperY) {
        postTouch(helperX, helperY);
    }

    /**
     * The parameter shadows the mapView field. The listener goes on whatever view is passed, which
     * onViewSignal takes from signal.rootView.
     */
    private void attachTouchListener(View mapView) {
        mapView.setOnTouchListener(touchListener);
    }

    private void postTouch(final double helperX, final double helperY) {
        // A touch that arrives before the map view is known is dropped.
        if (mapView == null) return;

        mapView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                pickPosition(helperX, helperY);
            }
        });
    }

    /**
     * Runs from the map view's event queue. model is needed in every case. When the pick succeeds,
     * placeNamer, dataModel and sceneContext must also be set by their signals, since all three
     * are dereferenced.
     */
    private void pickPosition(final double helperX, final double helperY) {
        final VgPosition pickedPosition = new VgPosition();
        VMEPosition pickedVMEPosition;
        // The layer name starts empty and becomes the resolver's default layer when one exists. It
        // is replaced by the layer resolved from the scene context only when the point lies inside
        // the current building's bounding polygon. A pick outside that outline, with a default
        // layer present, keeps the default.
        String placeName = "";

        Boolean pickSuccess = model.pickGeographicPoint(helperX, helperY, pickedPosition);
        if (pickSuccess) {
            if (placeNamer.hasDefaultLayer()) {
                placeName = placeNamer.defaultLayer;
            }
            VgPOIDescriptor building = dataModel.findDescriptor(sceneContext.getBuildingID());
            if ((building != null) && model.isInsidePolygon(pickedPosition, building.getMBoundingPositions())) {
                placeName = placeNamer.resolveLayer(sceneContext);
            }

            pickedVMEPosition = model.toVMEPosition(pickedPosition, placeName);

        } else {
            // A failed pick still broadcasts a PeriodicSignal, with a null position.
            pickedVMEPosition = null;
        }

        // Broadcast picked position
        final PeriodicSignal signal = new PeriodicSignal(pickedVMEPosition);
        mStateMachine.sendBroadcast(signal);

        // Resets the SRS of the temporary engine position to the null reference once the
        // VMEPosition has been built from it.
        pickedPosition.setMSRS(VgSRSConstRefPtr.getNull());
    }

}
