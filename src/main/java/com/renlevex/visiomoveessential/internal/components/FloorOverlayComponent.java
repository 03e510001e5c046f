package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgAnimationChannels;
import com.renlevex.libVisioMove.VgAnimationDescriptor;
import com.renlevex.libVisioMove.VgAnimationDescriptorRefPtr;
import com.renlevex.libVisioMove.VgAnimationRefPtr;
import com.renlevex.libVisioMove.VgFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgIAnimationCallbackRefPtr;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgQuery;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgSpatialList;
import com.renlevex.libVisioMove.VgSpatialRefPtr;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptorRefPtr;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.internal.core.OverlayState;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.AnimationEndCallback;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.views.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State machine component that shows or hides building geometry depending
 * on the view mode.
 * <ul>
 * <li><b>Global</b>: All buildings are shown in place</li>
 * <li><b>Floor</b>: Buildings returned by the layer resolver are moved up and hidden</li>
 * </ul>
 */
@Component
public class FloorOverlayComponent extends VgAfComponent {

    /**
     * Log tag.
     */
    private static final String LOG_TAG = "VisioMoveEssential";

    // =========================================================================
    // Nested types
    // =========================================================================

    @SignalHandler(signal = PositionConverterSignal.class)
    public class GeometryHelperHandler extends VgAfSignalHandler {
        /**
         * Stores the geometry helper for creating and managing positions
         * and geometry-related operations in 3D space.
         */
        public void setGeometryHelper(PositionConverterSignal signal) {
            // Kept so that buildOverlayStates and applyVisibility can build positions. Those
            // methods dereference it without a null check, so this signal must arrive before the
            // first view state update is processed.
            FloorOverlayComponent.this.geometryHelper = signal.positionHelper;
        }

        @Override
        public void handleSignal(Object o) {
            setGeometryHelper((PositionConverterSignal) o);
        }
    }

    // =========================================================================
    // Fields
    // =========================================================================

    /**
     * Reference to the internal map view used for executing VisioMove operations.
     */
    private MapView mapView = null;

    /**
     * Current overlay state for all buildings.
     */
    private ArrayList<OverlayState> overlays = new ArrayList<>();

    /**
     * Resolves layer IDs for buildings and levels.
     */
    private SceneLayerResolver buildingData;

    /**
     * Current UI view state (mode, building, level).
     */
    private CameraStateSignal viewState;

    /**
     * Helper for creating and manipulating geographic positions.
     */
    private MapPositionHelper geometryHelper;

    /**
     * Cache for spatial lists to avoid repeated queries.
     */
    private HashMap<String, VgSpatialList> spatialListCache = new HashMap<>();

    // =========================================================================
    // Constructor
    // =========================================================================

    /**
     * Creates a new FloorOverlayComponent.
     */
    public FloorOverlayComponent(VgAfStateMachine stateMachine, JSONObject json)
            throws JSONException {
        // Behavior comes entirely from the signal handlers. The constructor only hands the JSON
        // configuration to the base component.
        super(stateMachine, json);
    }

    // =========================================================================
    // Private Methods
    // =========================================================================

    /**
     * Finds a spatial list by ID. Uses caching to avoid repeated queries.
     */
    private VgSpatialList findSpatialList(String layerID) {
        // Check cache first
        VgSpatialList cached = spatialListCache.get(layerID);
        // A cached list is reused for the component's lifetime. If the scene changes under the
        // same layer ID, the old list is still returned.
        if (cached != null) {
            return cached;
        }

        // Query by ID
        VgQuery query = new VgQuery();
        // Looks up the spatial objects whose ID equals the building's layer ID. One building may
        // map to several spatials, so every entry is processed.
        query.where("ID", VgQuery.Operator.eEquals, layerID);

        VgSpatialList list = null;
        if (mapView != null) {
            VgIApplication app = mapView.getApplication();
            if (app != null && app.editEngine() != null) {
                list = app.editEngine().execute(query);
                // The result is cached even when the query returns null or an empty list. A later
                // miss on the same ID then repeats the query rather than hitting the cache.
                spatialListCache.put(layerID, list);
            }
        }
        // Returns null when there is no map view, application or edit engine. Callers skip the
        // building in that case.
        return list;
    }

    /**
     * Returns the input iterable or an empty list if null.
     */
    private static <T> Iterable<T> orEmpty(Iterable<T> iterable) {
        // Lets the loop iterate without a separate null guard when overlays is null.
        return iterable == null ? Collections.emptyList() : iterable;
    }

    /**
     * Applies overlay visibility for a single building.
     *
     * @param list         spatial list for the building
     * @param overlayState overlay state (visible or hidden)
     */
    private void applyVisibility(VgSpatialList list, OverlayState overlayState) {
        if (mapView == null) {
            return;
        }
        String layerID = overlayState.id;
        // Animate only when the view state asks for animation and the building gets hidden
        boolean isWasVisible = viewState.animated && !overlayState.visible;

        // Each spatial is handled on its own, because spatials in the same list may be in
        // different visibility or animation states.
        for (int i = 0; i < list.size(); i++) {
            VgSpatialRefPtr spatial = list.get(i);

            boolean isCurrentVisible = spatial.isVisible();
            boolean isVisibilityChanged = isCurrentVisible != overlayState.visible;

            // Stop existing animation if running
            VgAnimationRefPtr existingAnim = spatial.editAnimation(layerID);
            // The animation is stored under the building's layer ID. Only an animation that is
            // still playing counts here.
            if (existingAnim != null && existingAnim.isValid() && existingAnim.isPlaying()) {
                // A pending hide is cancelled when the building becomes visible again, so the
                // immediate show below takes effect.
                if (overlayState.visible) {
                    existingAnim.stop();
                } else {
                    // Already animating towards hidden - skip to avoid duplicate animations
                    continue;
                }
            } else if (!isVisibilityChanged) {
                // Nothing to do
                continue;
            }

            // Captured before any change so the hide animation starts from where the geometry is
            // now.
            VgPosition startPosition = spatial.asGeometry().getLocalPosition();
            VgAnimationRefPtr overlayAnimation;
            // Visible buildings return to local offset 0. Hidden buildings move up by the
            // animation distance, 1000.
            double zOffset = overlayState.visible ? 0 : getAnimationDistance();
            VgPosition newPosition = this.geometryHelper.makePosition(0, 0, zOffset);

            // Despite the name, this is true only when animation is requested and the target state
            // is hidden. Showing a building therefore always takes the immediate branch.
            if (isWasVisible) {
                // Animate hidden (visible -> hidden)
                VgAnimationDescriptorRefPtr animationDescriptor = VgAnimationDescriptor.create();
                // The descriptor duration is set to 1.
                animationDescriptor.setMDuration(1);

                VgVectorInterpolationFunctorDescriptorRefPtr vectorFunctor = VgVectorInterpolationFunctorDescriptor
                        .create();
                vectorFunctor.setMStartPosition(startPosition);
                vectorFunctor.setMEndPosition(newPosition);
                animationDescriptor.getMFunctorDescriptors().set(
                        VgAnimationChannels.getMscLocalPositionChannel(),
                        new VgFunctorDescriptorRefPtr(vectorFunctor));
                // Because of the isWasVisible condition this is always false here, so the end
                // callback is always attached.
                if (overlayState.visible) {
                    spatial.setVisible(true);
                } else {
                    // The spatial stays visible while it moves up. AnimationEndCallback receives
                    // the spatial for the end of the animation.
                    animationDescriptor.setMCallback(
                            new VgIAnimationCallbackRefPtr(
                                    new AnimationEndCallback(spatial)));
                }
                overlayAnimation = new VgAnimationRefPtr(mapView.getApplication().editEngine()
                        .editInstanceFactory().instantiate(animationDescriptor));
                // Registered under the layer ID so the check above and clearAnimations can find
                // and replace it.
                spatial.setAnimation(layerID, overlayAnimation);
                overlayAnimation.start();
                // The SRS references are cleared after start, and the local descriptor handles are
                // then released. The running animation was already instantiated from them.
                vectorFunctor.getMStartPosition().setMSRS(VgSRSConstRefPtr.getNull());
                vectorFunctor.getMEndPosition().setMSRS(VgSRSConstRefPtr.getNull());
                vectorFunctor.set(null);
                if (animationDescriptor.getMCallback() != null &&
                        animationDescriptor.getMCallback().isValid()) {
                    animationDescriptor.setMCallback(VgIAnimationCallbackRefPtr.getNull());
                }
                animationDescriptor.set(null);
            } else {
                // Apply visibility and position immediately
                spatial.setVisible(overlayState.visible);
                // With no animation, visibility and the z offset (0 or 1000) are applied together
                // in one step.
                spatial.asGeometry().setLocalPosition(newPosition);
            }
            if (newPosition != null) {
                // Clears the position's SRS reference once the position has been applied.
                newPosition.setMSRS(com.renlevex.libVisioMove.VgSRSConstRefPtr.getNull());
            }
        }
    }

    /**
     * Sets the current view state signal.
     */
    private void setViewState(CameraStateSignal viewSignal) {
        // Only called from the queued runnable, so the state is updated on the map view's event
        // thread.
        this.viewState = viewSignal;
    }

    /**
     * Clears all animations on the map view's event thread and waits for the result.
     */
    private boolean clearAnimationsSync() {
        if (mapView != null) {
            // A one-element array lets the Runnable return a value. The FutureTask hands back the
            // same array when it completes.
            final Boolean[] b = new Boolean[1];
            FutureTask<Boolean[]> task = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    b[0] = clearAnimations();
                }
            }, b);
            // The clear runs on the view's event thread, and this thread blocks in get() until it
            // finishes.
            mapView.runOrQueueEvent(task);
            Boolean[] result = new Boolean[1];
            try {
                result = task.get();
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            // If get() throws, result[0] is still null, and false is returned.
            return Boolean.TRUE.equals(result[0]);
        }
        return false;
    }

    /**
     * Clears all animations on the last map view and releases the map view.
     * mapView must be set
     */
    private boolean clearAnimations() {
        if (mapView == null) {
            return false;
        }
        // Only buildings present in the last computed overlay list are cleared.
        for (OverlayState overlayState : orEmpty(overlays)) {
            VgSpatialList list = findSpatialList(overlayState.id);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    VgSpatialRefPtr spatial = list.get(i);
                    // A null animation replaces any running one under that layer ID.
                    spatial.setAnimation(overlayState.id, VgAnimationRefPtr.getNull());
                }
            }
        }
        // Nulling the map view makes later state updates and applyVisibility calls do nothing.
        this.mapView = null;
        return true;
    }

    /**
     * Creates overlay states for all buildings based on current view.
     */
    private ArrayList<OverlayState> buildOverlayStates() {
        // Requires buildingData and viewState to be set. A building ID that is unknown or null
        // gives a null focused building, and therefore a null focused level.
        BuildingInfo focusedBuilding = buildingData.buildings
                .get(this.viewState.sceneContext.getBuildingID());

        FloorInfo focusedLevel = focusedBuilding != null
                ? focusedBuilding.floors.get(this.viewState.sceneContext.getFloorID())
                : null;

        // Despite the local name, this list holds the buildings to hide in floor mode.
        List<BuildingInfo> visibleBuildings = buildingData.getBuildingsToHide(focusedBuilding, focusedLevel);
        ArrayList<OverlayState> newOverlays = new ArrayList<>();

        // One state is made per known building, so states for buildings that no longer exist are
        // dropped.
        for (BuildingInfo building : buildingData.buildings.values()) {
            OverlayState overlayState = new OverlayState();
            overlayState.id = building.id;

            overlayState.position = this.geometryHelper.makePosition(0, 0, 0.0);
            // Any other view mode leaves visible at the OverlayState default.
            switch (this.viewState.viewMode) {
                case GLOBAL:
                    overlayState.visible = true;
                    break;

                case FLOOR:
                    // In floor mode, every building returned by the resolver is hidden and all
                    // others are shown.
                    overlayState.visible = !visibleBuildings.contains(building);
                    break;
            }
            newOverlays.add(overlayState);
        }

        return newOverlays;
    }

    /**
     * Applies visibility to all overlays.
     */
    private void applyAllOverlays() {
        // Buildings whose spatial list can't be found are skipped silently.
        for (OverlayState overlayState : this.overlays) {
            VgSpatialList list = findSpatialList(overlayState.id);
            if (list != null) {
                applyVisibility(list, overlayState);
            }
        }
    }

    /**
     * Returns the animation distance for buildings.
     */
    private double getAnimationDistance() {
        // Height in local units by which hidden buildings are lifted.
        return 1000.0;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs after super.dispose(). It blocks until animations are cleared on the event thread,
        // then nulls the map view.
        this.clearAnimationsSync();
    }

    // =========================================================================
    // Nested signal handler classes
    // =========================================================================

    @SignalHandler(signal = SceneSignal.class)
    public class BuildingDataHandler extends VgAfSignalHandler {
        /**
         * Handles building data changes for level overlay management.
         */
        public void setBuildingData(SceneSignal signal) {
            // Needed by buildOverlayStates. That method reads this field without a null check, so
            // this must be set before the first view state is applied.
            FloorOverlayComponent.this.buildingData = signal.layerResolver;
        }

        @Override
        public void handleSignal(Object o) {
            setBuildingData((SceneSignal) o);
        }
    }

    /**
     * Handler for view state changes. Updates overlay visibility when
     * the view state changes.
     */
    @SignalHandler(signal = CameraStateSignal.class)
    public class ViewStateHandler extends VgAfSignalHandler {
        /**
         * Handles building view state changes.
         */
        public void onViewStateChanged(final CameraStateSignal signal) {
            // A view state that arrives before the map view exists is dropped and not replayed
            // later.
            if (FloorOverlayComponent.this.mapView != null) {
                mapView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the state, rebuilding the overlays and applying them all run in
                        // one queued task. Each state change is therefore applied in full, in the
                        // order received.
                        setViewState(signal);
                        overlays = buildOverlayStates();
                        applyAllOverlays();
                    }
                });
            }
        }

        @Override
        public void handleSignal(Object o) {
            onViewStateChanged((CameraStateSignal) o);
        }
    }

    /**
     * Handler for map view changes. Stores the map view reference.
     */
    @SignalHandler(signal = ViewSignal.class)
    public class MapViewHandler extends VgAfSignalHandler {
        /**
         * Stores the map view from the view signal.
         */
        public void setMapView(ViewSignal signal) {
            // A null map view here disables overlay updates until another view signal arrives.
            FloorOverlayComponent.this.mapView = signal.mapView;
        }

        @Override
        public void handleSignal(Object o) {
            setMapView((ViewSignal) o);
        }
    }

}
