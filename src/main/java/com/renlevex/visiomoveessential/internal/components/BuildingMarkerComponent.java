package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgAltitudeMode;
import com.renlevex.libVisioMove.VgAnchorMode;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgIGeometryCallback;
import com.renlevex.libVisioMove.VgIGeometryCallbackRefPtr;
import com.renlevex.libVisioMove.VgIGeometryEvent;
import com.renlevex.libVisioMove.VgITextureRefPtr;
import com.renlevex.libVisioMove.VgIconMarker;
import com.renlevex.libVisioMove.VgIconMarkerDescriptor;
import com.renlevex.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPointRefPtr;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraUpdateEvent;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.OverlayZOrders;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMECameraHeading;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMECameraUpdateBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders a 3D marker above every building site.
 */
@Component
public class BuildingMarkerComponent extends VgAfComponent {

    // =========================================================================
    // Constants
    // =========================================================================

    /**
     * Log tag.
     */
    private static final String LOG_TAG = "VisioMoveEssential";

    // =========================================================================
    // Nested helper classes
    // =========================================================================

    @SignalHandler(signal = ResourcesLoadedSignal.class)
    public class ThemeReadyHandler extends VgAfSignalHandler {
        /**
         * Fetches the resource manager and theme loader once resources are loaded
         * and reads the focused marker colors.
         */
        public void onThemeReady(ResourcesLoadedSignal signal) {
            // The components are looked up by these registered names. The casts fail if another
            // type is registered under the same name.
            BuildingMarkerComponent.this.resourceManager = (ResourceManager) BuildingMarkerComponent.this.mStateMachine
                    .getComponent("resourceManager");
            BuildingMarkerComponent.this.themeLoader = (ThemeLoader) BuildingMarkerComponent.this.mStateMachine
                    .getComponent("themeLoader");

            // Focused colors are read once, when resources load. Later theme changes are not
            // picked up.
            loadFocusedStyles();
        }

        @Override
        public void handleSignal(Object o) {
            onThemeReady((ResourcesLoadedSignal) o);
        }
    }

    /**
     * State holder for a building marker.
     * Stores per-building marker instances.
     */
    private class MarkerState {
        private String placeId;
        private VgPointRefPtr marker;
        private VgLayerRefPtr layer;
        private VgIGeometryCallbackRefPtr clickCallback;

        public VgIGeometryCallbackRefPtr getClickCallback() {
            return clickCallback;
        }

        public void setClickCallback(VgIGeometryCallbackRefPtr clickCallback) {
            this.clickCallback = clickCallback;
        }
    }

    /**
     * Click callback that triggers camera navigation to the building when
     * a marker is clicked.
     */
    private class MarkerClickCallback extends VgIGeometryCallback {
        private String placeId;

        MarkerClickCallback(String placeId) {
            this.placeId = placeId;
        }

        @Override
        public void handleGeometryEvent(VgIGeometryEvent event) {
            // A click requests a floor-mode camera move that targets the building and takes its
            // heading from the same place ID.
            VMECameraUpdate cmr = new VMECameraUpdateBuilder()
                    .setTargets(Arrays.asList(placeId))
                    .setViewMode(VMEViewMode.FLOOR)
                    .setHeading(VMECameraHeading.newPlaceID(placeId))
                    .build();
            // The update event is sent as a broadcast on the state machine, passing true to the
            // CameraUpdateEvent constructor.
            CameraUpdateEvent buildingEvent = new CameraUpdateEvent(cmr, true);
            BuildingMarkerComponent.this.mStateMachine.sendBroadcast(buildingEvent);
        }
    }

    // =========================================================================
    // Fields
    // =========================================================================

    /**
     * Reference to the internal map view used for executing VisioMove operations.
     */
    private MapView mapView;

    /**
     * Provides access to resource manager.
     */
    private ResourceManager resourceManager;

    /**
     * Reference to the VisioMove application instance.
     */
    private VgIApplication application;

    /**
     * Reference to the POI registry.
     */
    private PoiRegistry poiLocator;

    /**
     * List of per-building marker states.
     */
    private ArrayList<MarkerState> markers = new ArrayList<>();

    /**
     * Provides buildings and the marker layer name from scene data.
     */
    private SceneLayerResolver buildingData;

    /**
     * Provides access to theme colors.
     */
    private ThemeLoader themeLoader;

    // =========================================================================
    // Theme styles
    // =========================================================================

    private int focusedStyleA;
    private int focusedStyleB;
    private int focusedStyleC;

    // =========================================================================
    // Constructor
    // =========================================================================

    /**
     * Creates a new BuildingMarkerComponent.
     */
    public BuildingMarkerComponent(VgAfStateMachine stateMachine, JSONObject json)
            throws JSONException {
        // All behavior is driven by the signal handlers. The constructor only forwards the
        // configuration.
        super(stateMachine, json);
    }

    // =========================================================================
    // Private Methods
    // =========================================================================

    /**
     * Adds a marker at the specified position for the given building.
     *
     * @param id       building identifier
     * @param position marker position
     */
    private void addBuildingMarker(String id, VgPosition position) {

        MarkerState markerState = new MarkerState();
        markerState.placeId = id;

        VgPointDescriptorRefPtr descriptor = VgPointDescriptor.create();
        descriptor.setMPosition(position);
        descriptor.setMAltitudeMode(VgAltitudeMode.eAbsolute);
        // The marker keeps a constant on-screen size beyond a distance of 200.
        descriptor.setMGeometryConstantSizeDistance(200);
        // Visibility ramps in between 50 and 100 and fades out between 200 and 700, so the marker
        // is fully shown only in the 100–200 range.
        descriptor.setMVisibilityRampStartVisible(50.0);
        descriptor.setMVisibilityRampFullyVisible(100.0);
        descriptor.setMVisibilityRampStartInvisible(200.0);
        descriptor.setMVisibilityRampFullyInvisible(700.0);
        descriptor.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);

        VgIconMarkerDescriptorRefPtr iconDescriptor = VgIconMarkerDescriptor.create();
        // Requires resourceManager to be set. isReady() guarantees this before markers are added.
        iconDescriptor.setMIcon(resourceManager.getDefaultMarkerIcon());

        VgMarkerDescriptorRefPtr markerDescriptor = new VgMarkerDescriptorRefPtr(
                iconDescriptor);

        descriptor.getMMarkerDescriptors().add(markerDescriptor);
        descriptor.setMID(markerState.placeId);
        descriptor.setMZIndex(OverlayZOrders.OverlayZOrder.BUILDING_OVERLAY.getValue());
        descriptor.setMDrawOnTop(true);
        descriptor.setMScale(30.0f);
        // With no application or an invalid instance, the marker is not tracked and the
        // descriptors are not released here.
        markerState.marker = application != null ? application.editEngine()
                .editInstanceFactory().instantiate(descriptor) : null;
        if (markerState.marker != null && markerState.marker.isValid()) {
            // The marker's own click listener replaces the generic POI selection event.
            markerState.marker.setNotifyPOISelectedOnClick(false);
            markerState.setClickCallback(new VgIGeometryCallbackRefPtr(
                    new MarkerClickCallback(id)));
            // The callback is kept in MarkerState so it stays referenced while attached, and
            // removeAllMarkers can detach it.
            markerState.marker.addListener(markerState.getClickCallback());

            descriptor.getMPosition()
                    .setMSRS(VgSRSConstRefPtr.getNull());

            // Release native objects
            iconDescriptor.set(null);
            markerDescriptor.set(null);
            descriptor.set(null);

            // Each call appends a new entry. Nothing here removes a building's existing marker
            // first; addAllBuildingMarkers clears the list before rebuilding.
            markers.add(markerState);
        }

    }

    /**
     * Updates marker layers and styles based on the focused building.
     *
     * @param focusedBuildingID focused building ID
     * @param viewMode          current view mode
     */
    private void updateMarkerStyles(final String focusedBuildingID,
            final VMEViewMode viewMode) {
        if (mapView == null) {
            return;
        }

        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (markers != null) {
                    for (final MarkerState markerState : markers) {
                        // A null focused ID matches no marker, so every marker is styled as
                        // unfocused.
                        boolean isFocused = markerState.placeId.equals(focusedBuildingID);

                        // Outside global mode the focused building's marker is hidden
                        if (viewMode != VMEViewMode.GLOBAL && isFocused) {
                            // Remove layer for focused marker (not in Global mode)
                            markerState.marker.setLayer(VgLayerRefPtr.getNull());
                            // Hidden markers skip restyling, so their icon keeps whatever style
                            // they last had.
                            continue;
                        } else {
                            // Re-add layer for non-focused markers AND all markers in Global mode

                            // Ensure layer is in cache
                            if (markerState.layer == null || !markerState.layer.isValid()) {
                                // The layer handle is resolved lazily and cached. If the lookup
                                // fails, the marker gets a null layer and stays off-map.
                                String layerID = buildingData.layerName;
                                VgLayerRefPtr layer = application != null
                                        ? application.editEngine().editLayerManager().editLayer(layerID)
                                        : null;
                                if (layer != null && layer.isValid()) {
                                    markerState.layer = layer;
                                }
                            }

                            // Add layer to marker
                            markerState.marker.setLayer(markerState.layer);
                        }

                        // Determine marker style based on focus
                        final int iconID = isFocused ? R.drawable.vme_marker_building_focused
                                : R.drawable.vme_marker_building_normal;

                        // Use focused colors for the focused marker
                        int circleColor = themeLoader.getMarkerCircleColor();
                        int pinColor = themeLoader.getMarkerPinColor();
                        int glowColor;
                        if (isFocused) {
                            // The focused marker takes its three colors from the theme's focused
                            // styles. Unfocused markers use the circle color as their glow.
                            glowColor = focusedStyleA;
                            pinColor = focusedStyleB;
                            circleColor = focusedStyleC;
                        } else {
                            glowColor = circleColor;
                        }

                        // Assumes the marker holds exactly one icon marker at index 0, as
                        // addBuildingMarker creates it.
                        final VgIconMarker marker = markerState.marker.editMarker(0).asIconMarker();
                        resourceManager.loadMarkerIcon(iconID, circleColor, pinColor,
                                glowColor,
                                new ResourceManager.TextureCallback() {
                                    @Override
                                    public void onTextureLoaded(VgITextureRefPtr texture) {
                                        if (texture != null && texture.isValid()) {
                                            // The icon is replaced only when a valid texture
                                            // arrives. If the load fails, the previous icon is
                                            // kept.
                                            marker.setIcon(texture);
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Removes all markers and their layers on the map view's event thread and
     * waits for the result.
     */
    private boolean disposeMarkersSync() {
        if (mapView != null) {
            final Boolean[] b = new Boolean[1];
            FutureTask<Boolean[]> task = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    b[0] = removeAllMarkers();
                }
            }, b);
            // Blocks the calling thread until the markers are removed on the view's event thread.
            mapView.runOrQueueEvent(task);
            Boolean[] result = new Boolean[1];
            try {
                result = task.get();
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            // If get() throws, result[0] is null and false is returned.
            return Boolean.TRUE.equals(result[0]);
        }
        return false;
    }

    /**
     * Removes all markers from the map.
     */
    private boolean removeAllMarkers() {
        if (mapView == null) {
            return false;
        }
        if (markers != null) {
            for (MarkerState markerState : markers) {
                // This nulls the stored callback before removeListener reads it. The listener
                // removal below therefore passes a null reference.
                markerState.setClickCallback(VgIGeometryCallbackRefPtr.getNull());
                if (markerState.marker != null && markerState.marker.isValid()) {
                    markerState.marker.setLayer(VgLayerRefPtr.getNull());
                    markerState.marker.removeListener(markerState.clickCallback);
                    markerState.marker.set(null);
                    markerState.marker = null;
                }
                if (markerState.layer != null && markerState.layer.isValid()) {
                    // Only the cached layer handle is released. The layer itself belongs to the
                    // layer manager.
                    markerState.layer.set(null);
                }
            }
            // After clearing, refreshMarkers can rebuild markers from scratch.
            markers.clear();
        }
        return true;
    }

    /**
     * Refreshes all markers if component is ready.
     */
    private void refreshMarkers() {
        // Each of the three dependency signals calls this, so markers are built once the last
        // dependency arrives. A repeated signal builds them again.
        if (isReady()) {
            addAllBuildingMarkers();
        }
    }

    /**
     * @return true if component is ready to render markers
     */
    private boolean isReady() {
        // The theme loader is not checked, so marker styling can still run before resources are
        // loaded.
        return poiLocator != null && resourceManager != null && mapView != null
                && buildingData != null && buildingData.isLoaded();
    }

    /**
     * Adds markers for all buildings at their POI centers.
     */
    private void addAllBuildingMarkers() {
        if (mapView == null) {
            return;
        }
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Runs on the event thread. buildingData is read when the task runs, not when it
                // is queued.
                removeAllMarkers();
                for (BuildingInfo building : buildingData.buildings.values()) {
                    VgPOIDescriptor buildingPof = poiLocator.getPOIDescriptor(building.id);
                    // Buildings without a POI descriptor get no marker.
                    if (buildingPof != null) {
                        // Position marker at altitude 40
                        VgPosition position = new VgPosition(buildingPof.getMCenter());
                        // The altitude of 40 is absolute, matching the eAbsolute altitude mode set
                        // on the descriptor.
                        position.setMZOrAltitude(40);
                        addBuildingMarker(building.id, position);
                    }
                }
            }
        });
    }

    /**
     * Loads focused marker colors from theme.
     */
    private void loadFocusedStyles() {
        if (themeLoader != null) {
            focusedStyleA = themeLoader.getFocusedMarkerGlowColor();
            focusedStyleB = themeLoader.getFocusedMarkerPinColor();
            focusedStyleC = themeLoader.getFocusedMarkerCircleColor();
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // Runs before the references are cleared, because removeAllMarkers returns early without a
        // map view.
        disposeMarkersSync();

        // Clear references
        application = null;
        buildingData = null;
    }

    // =========================================================================
    // Nested signal handler classes
    // =========================================================================

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class PoiLocatorHandler extends VgAfSignalHandler {
        /**
         * Stores the POI locator when POI data is loaded.
         * Refreshes markers if all dependencies are ready.
         */
        public void setPoiLocator(PlaceDataLoadedSignal signal) {
            BuildingMarkerComponent.this.poiLocator = signal.poiRegistry;
            refreshMarkers();
        }

        @Override
        public void handleSignal(Object o) {
            setPoiLocator((PlaceDataLoadedSignal) o);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class BuildingDataChangeHandler extends VgAfSignalHandler {
        /**
         * Updates building data and refreshes markers for new site.
         */
        public void setBuildingData(SceneSignal signal) {
            BuildingMarkerComponent.this.buildingData = signal.layerResolver;
            refreshMarkers();
        }

        @Override
        public void handleSignal(Object o) {
            setBuildingData((SceneSignal) o);
        }
    }

    @SignalHandler(signal = CameraStateSignal.class)
    public class ViewStateMarkerHandler extends VgAfSignalHandler {
        /**
         * Handles UI view state changes and updates marker styles accordingly.
         * Updates marker styling based on view mode and active building.
         */
        public void onViewStateChanged(final CameraStateSignal signal) {
            if (isReady()) {
                // Style updates are queued on the event thread after any pending marker creation,
                // so they apply to markers already added.
                updateMarkerStyles(signal.sceneContext.getBuildingID(), signal.viewMode);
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
         * Stores the map view and application instances from the view signal.
         */
        public void setMapView(ViewSignal signal) {
            BuildingMarkerComponent.this.mapView = signal.mapView;
            BuildingMarkerComponent.this.application = signal.application;
            // A new map view also rebuilds markers once the other dependencies are present.
            refreshMarkers();
        }

        @Override
        public void handleSignal(Object o) {
            setMapView((ViewSignal) o);
        }
    }

}
