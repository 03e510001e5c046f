/*
 * Positions, shows, hides and sets the level of detail of map layers each time a camera state
 * signal arrives, animating the change when both the signal and the computed layer state allow it.
 * Other signal handlers supply the scene resolver, the map view and the position helper that this
 * work reads. A map-loaded signal caches every layer's LOD factor so that later states can restore
 * it. On a camera state signal, work is queued on the map view: the signal is stored, a list of
 * target layer states is built from the visible buildings and floors, and each state is applied to
 * its layer. The scene context and view mode are then remembered so the next call can tell whether
 * the previous view was a floor view of the same building. Disposing the component clears layer
 * animations synchronously.
 */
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
import com.renlevex.libVisioMove.VgFloatInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgFloatInterpolationFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgIAnimationCallbackRefPtr;
import com.renlevex.libVisioMove.VgLayerManager;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgLayerVector;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgSpatialRefPtr;
import com.renlevex.libVisioMove.VgStringPair;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptorRefPtr;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.core.BuildingInfo;
import com.renlevex.visiomoveessential.internal.core.FloorInfo;
import com.renlevex.visiomoveessential.internal.model.LayerState;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.utils.AnimationEndCallback;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates animated layer visibility and LOD transitions based on active view mode.
 */
@Component
public class LayerAnimationComponent extends VgAfComponent {

    private static final String TAG = "VisioMoveEssential";
    private SceneLayerResolver sceneData;
    private VMESceneContext sceneContext;
    private ArrayList<LayerState> layerStates;
    private com.renlevex.visiomoveessential.internal.signals.CameraStateSignal viewState;
    private MapPositionHelper converter;
    /**
     * Stays null until a ViewSignal arrives; each method that touches the engine returns early
     * while it is null.
     */
    private MapView mapView = null;
    /**
     * Holds the mode of the previously applied view, not the incoming one. Starting at UNKNOWN
     * makes the first isInBuildingFloorView check short-circuit before it reads the still-null
     * sceneContext.
     */
    private VMEViewMode viewMode = VMEViewMode.UNKNOWN;

    /**
     * Maps a layer name to the LOD factor read from the engine after the map loaded. Hidden layers
     * get a factor of 0, and this cache supplies the value to restore when a floor becomes current
     * or the global layer is shown.
     */
    private HashMap<String, Float> lodFactors = new HashMap<>();

    public LayerAnimationComponent(VgAfStateMachine sm, JSONObject jsonConfig) throws JSONException {
        super(sm, jsonConfig);
    }
    /**
     * Lets for-each loops run zero times when the list has not been built yet, for example when
     * clearLayerAnimations runs before any camera state signal.
     */
    public static <T> Iterable<T> emptyIfNull(Iterable<T> iterable) {
        return iterable == null ? Collections.<T>emptyList() : iterable;
    }

    /**
     * Chooses between an immediate change and a timed animation for one layer. It relies on
     * converter and viewState having been set by their signals. Any animation already playing
     * under the layer's name is stopped first.
     */
    private void applyLayerState(VgLayerRefPtr layer, LayerState state) {

        if (mapView == null) {
            return;
        }

        String layerName = state.layerName;

        VgPosition currentPosition = layer.getPosition();
        VgPosition destinationPosition = state.position;

        // Position and alpha differences at or below 0.001 are treated as no change throughout
        // this method.
        double PositionChange = converter.computeDistance(currentPosition, destinationPosition);

        final int floatValuesSize = 1;
        float[] currentAlphaFloat = new float[floatValuesSize];
        // getFloat fills a caller-supplied buffer, so the current alpha is read into a one-element
        // array.
        layer.getAnimationChannelValue(VgAnimationChannels.getMscAlpha()).getFloat(currentAlphaFloat);
        float destinationAlpha = state.visible ? 1.0f : 0.0f;
        float currentAlpha = currentAlphaFloat[0];
        double alphaChange = Math.abs(destinationAlpha - currentAlpha);

        VgAnimationRefPtr currentAnimation = layer.editAnimation(layerName);
        if (currentAnimation != null && currentAnimation.isValid() && currentAnimation.isPlaying()) {
            currentAnimation.stop();
        }

        // Animates only when the camera signal and the state both ask for it, something changes by
        // more than 0.001, and the layer is or will be visible. A layer hidden both before and
        // after simply jumps. Example: a visible layer at alpha 1 whose state is hidden gives
        // alphaChange 1 and layer.isVisible() true, so it animates.
        boolean shouldAnimateLayer = viewState.animated && (state.animated && ((PositionChange > 0.001) || (alphaChange > 0.001)) && (state.visible || layer.isVisible()));
        // LOD factor, load factor and hosted visibility are set at once in both branches; they are
        // never interpolated.
        layer.setLODFactor((float)state.lodFactor);
        layer.setLoadFactor((float)state.lodFactor);
        layer.setHostedVisible(state.hostedVisible);
        if (!shouldAnimateLayer) {
            layer.setPosition(state.position);
            layer.setVisible(state.visible);

            // After snapping, a differing alpha is written through a near-instant animation, so
            // the alpha channel ends at the same target as the visibility just set.
            if (alphaChange > 0.001) {
                animateLayerAlpha(layer, layerName, destinationAlpha);
            }

        } else {
            VgAnimationDescriptorRefPtr animationDescriptor = VgAnimationDescriptor.create();
            VgVectorInterpolationFunctorDescriptorRefPtr positionInterpolation = VgVectorInterpolationFunctorDescriptor.create();
            VgFloatInterpolationFunctorDescriptorRefPtr alphaInterpolation = VgFloatInterpolationFunctorDescriptor.create();

            // The same duration is used for the descriptor and as the end time of the alpha
            // interpolation, so both channels finish together.
            final float kAnimationDuration = 0.6f;

            animationDescriptor.setMDuration(kAnimationDuration);

            // The position channel is added only when the layer actually moves, using cubic
            // interpolation from the current position to the target.
            if (PositionChange > 0.001) {

                positionInterpolation.setMStartPosition(currentPosition);
                positionInterpolation.setMEndPosition(destinationPosition);
                positionInterpolation.setMCubic(true);

                animationDescriptor.getMFunctorDescriptors().set(VgAnimationChannels.getMscPositionChannel(), new VgFunctorDescriptorRefPtr(positionInterpolation));
            }

            if (alphaChange > 0.001) {

                alphaInterpolation.setMStartValue(currentAlpha);
                alphaInterpolation.setMEndValue(destinationAlpha);
                alphaInterpolation.setMStartTime(0.0f);
                alphaInterpolation.setMEndTime(kAnimationDuration);

                animationDescriptor.getMFunctorDescriptors().set(new VgStringPair("", VgAnimationChannels.getMscAlpha()), new VgFunctorDescriptorRefPtr(alphaInterpolation));
            }

            // A layer being shown is made visible before the animation so its fade-in can be seen.
            // A layer being hidden keeps its current visibility, and an AnimationEndCallback
            // holding the layer is attached to the descriptor instead.
            boolean isShown = state.visible;
            if (isShown) {
                layer.setVisible(true);
            }
            else {
                VgIAnimationCallbackRefPtr callback = new VgIAnimationCallbackRefPtr(new AnimationEndCallback(new VgSpatialRefPtr(layer)));
                animationDescriptor.setMCallback(callback);
            }
            // The animation is registered under the layer's own name, which is what lets a later
            // editAnimation(layerName) call find and stop it.
            VgAnimationRefPtr animation = mapView.getApplication().editEngine().editInstanceFactory().instantiate(animationDescriptor);
            layer.setAnimation(layerName, animation);

            animation.start();

            if ((animationDescriptor.getMCallback() != null) && animationDescriptor.getMCallback().isValid()){
                animationDescriptor.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            }

            // Release the native resources held by the descriptors.
            positionInterpolation.getMStartPosition().setMSRS(VgSRSConstRefPtr.getNull());
            positionInterpolation.getMEndPosition().setMSRS(VgSRSConstRefPtr.getNull());
            positionInterpolation.set(null);
            alphaInterpolation.set(null);
            animationDescriptor.set(null);
        }
    }

    /**
     * Sets the alpha channel through the animation system: the start and end values both equal the
     * target, and the duration is 0.001. It replaces any animation registered under the layer's
     * name, and the shown code calls it only from the non-animated branch of applyLayerState.
     */
    private void animateLayerAlpha(VgLayerRefPtr layer, String layerName, float destinationAlpha){

        if (mapView == null) {
            return;
        }

        VgAnimationDescriptorRefPtr animationDescriptor = VgAnimationDescriptor.create();

        final float kAnimationDuration = 0.001f;

        animationDescriptor.setMDuration(kAnimationDuration);

        VgFloatInterpolationFunctorDescriptorRefPtr alphaInterpolation = VgFloatInterpolationFunctorDescriptor.create();

        alphaInterpolation.setMStartValue(destinationAlpha);
        alphaInterpolation.setMEndValue(destinationAlpha);
        alphaInterpolation.setMStartTime(0.0f);
        alphaInterpolation.setMEndTime(kAnimationDuration);

        animationDescriptor.getMFunctorDescriptors().set(new VgStringPair("", VgAnimationChannels.getMscAlpha()), new VgFunctorDescriptorRefPtr(alphaInterpolation));

        VgAnimationRefPtr animation = mapView.getApplication().editEngine().editInstanceFactory().instantiate(animationDescriptor);
        layer.setAnimation(layerName, animation);

        animation.start();

        if ((animationDescriptor.getMCallback() != null) && animationDescriptor.getMCallback().isValid()){
            animationDescriptor.setMCallback(VgIAnimationCallbackRefPtr.getNull());
        }

        // Release the native resources held by the descriptors.
        alphaInterpolation.set(null);
        animationDescriptor.set(null);

    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs after the base dispose and blocks until every layer named in the last built state
        // list has had its animation detached, or until the wait fails.
        updateLayersSync();
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.CameraStateSignal.class)
    public class FloorChangeSignalHandler extends VgAfSignalHandler {
        public void onFloorChanged(final com.renlevex.visiomoveessential.internal.signals.CameraStateSignal viewState) {

            if (mapView == null) {
                return;
            }
            mapView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // Order matters: buildLayerStates reads the new viewState together with the
                    // previous viewMode and sceneContext. setViewContext must therefore run last,
                    // or isInBuildingFloorView would compare the new context with itself.
                    setViewState(viewState);

                    layerStates = buildLayerStates();

                    applyLayerStates();

                    setViewContext(LayerAnimationComponent.this.viewState.sceneContext, LayerAnimationComponent.this.viewState.viewMode);
                }
            });
        }

        @Override
        public void handleSignal(Object o) {
            onFloorChanged((com.renlevex.visiomoveessential.internal.signals.CameraStateSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.SceneSignal.class)
    public class SceneSignalHandler extends VgAfSignalHandler {
        public void onSceneChanged(final com.renlevex.visiomoveessential.internal.signals.SceneSignal currentScene) {
            // buildLayerStates reads the buildings, floors and visibility queries from this
            // resolver.
            sceneData = currentScene.resolver;
        }

        @Override
        public void handleSignal(Object o) {
            onSceneChanged((com.renlevex.visiomoveessential.internal.signals.SceneSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.ViewSignal.class)
    public class MapViewSignalHandler extends VgAfSignalHandler
    {
        public void onMapViewChanged(com.renlevex.visiomoveessential.internal.signals.ViewSignal signal)
        {
            mapView = signal.mapView;
        }

        @Override
        public void handleSignal(Object o) {
            onMapViewChanged((com.renlevex.visiomoveessential.internal.signals.ViewSignal) o);
        }
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal.class)
    public class ConverterSignalHandler extends VgAfSignalHandler
    {
        public void onConverterChanged(com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal positionConverterSignal)
        {
            converter = positionConverterSignal.positionHelper;
        }

        @Override
        public void handleSignal(Object o) {
            onConverterChanged((com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal) o);
        }
    }

    private void setViewState(com.renlevex.visiomoveessential.internal.signals.CameraStateSignal viewState) {
        this.viewState = viewState;
    }

    private void setViewContext(VMESceneContext sceneContext, VMEViewMode viewMode) {
        this.viewMode = viewMode;
        this.sceneContext = sceneContext;
    }

    /**
     * Runs clearLayerAnimations through runOrQueueEvent and blocks on the FutureTask until it
     * completes. It returns true only when the task ran and reported true, and false when there is
     * no map view or get throws.
     */
    private boolean updateLayersSync(){

        if(mapView != null) {
            //We need to access native code and return a result, so we cannot just
            //mapView.queueEvent.
            Boolean[] res = new Boolean[1];
            // With the Runnable-and-result constructor, get returns the res array itself once run
            // has filled res[0].
            FutureTask<Boolean[]> f = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    res[0] = clearLayerAnimations();
                }
            }, res);

            mapView.runOrQueueEvent(f);

            Boolean[] result = new Boolean[1];

            try{
                result = f.get();
            }
            catch(Exception e){
                e.printStackTrace();
            }

            // If get() throws, result[0] is still null, and false is returned.
            return Boolean.TRUE.equals(result[0]);
        }
        else{
            return false;
        }
    }

    /**
     * Detaches the animation registered under each known layer name by setting a null animation;
     * layers the manager no longer holds as valid are skipped. It returns true whenever a map view
     * exists, even when no states have been built.
     */
    private boolean clearLayerAnimations()
    {

        if (mapView == null) {
            return false;
        }


        VgLayerRefPtr layer;

        for (LayerState state : emptyIfNull(layerStates)) {

            layer = mapView.getApplication().editEngine().editLayerManager().editLayer(state.layerName);

            if (layer != null && layer.isValid()) {

                layer.setAnimation(state.layerName, VgAnimationRefPtr.getNull());
            }
        }

        return true;
    }

    /**
     * Produces one state for the global layer, when the scene names one, and one state for every
     * floor of every building. The ordering is global layer first, then each building's floors.
     */
    private ArrayList<LayerState> buildLayerStates(){

        // This local holds the new mode from the signal and shadows the field, which still holds
        // the previous mode.
        VMEViewMode viewMode = viewState.viewMode;

        // Building and floor come from the new scene context; forFloor stays null when the
        // building id is not in the resolver.
        BuildingInfo forBuilding = sceneData.buildings.get(viewState.sceneContext.getBuildingID());
        FloorInfo forFloor = null;

        if (forBuilding != null)
        {
            forFloor = forBuilding.floors.get(viewState.sceneContext.getFloorID());
        }

        List<BuildingInfo> atTheBuildingLevel = sceneData.visibleBuildings(forBuilding, forFloor);

        List<FloorInfo> atTheFloorLevel = sceneData.visibleFloors(forFloor);

        // Only a move between floors of the same building, coming from a floor view, marks layers
        // as animated.
        boolean shouldUseLayerAnimationSwitch = isInBuildingFloorView();

        ArrayList<LayerState> layerStates = new ArrayList<>();

        if (sceneData.globalLayerName.length() > 0) {

            LayerState globalLayerState = new LayerState();
            globalLayerState.layerName = sceneData.globalLayerName;
            globalLayerState.visible = true;
            globalLayerState.hostedVisible = true;
            globalLayerState.animated = shouldUseLayerAnimationSwitch;

            // When no factor is cached, lodFactor keeps the default of LayerState.
            if (lodFactors.containsKey(sceneData.globalLayerName)) {
                globalLayerState.lodFactor = lodFactors.get(sceneData.globalLayerName);
            }

            // GLOBAL keeps the global layer at the origin. FLOOR shifts it down by the current
            // floor's altitude so that floor sits at z 0; for example, an altitude of 8 puts the
            // global layer at z -8. UNKNOWN leaves the position unset.
            switch(viewMode) {
                case GLOBAL:
                    globalLayerState.position = converter.makePosition(0.0, 0.0, 0.0);
                    break;
                case FLOOR:
                    globalLayerState.position = converter.makePosition(0.0, 0.0, -forFloor.altitude);
                    globalLayerState.visible = true;
                    // Move away and hide the global layer when a visible floor has a negative index
                    for (FloorInfo floor : atTheFloorLevel) {
                        if (floor.levelIndex < 0) {
                            globalLayerState.position = converter.makePosition(0.0, 0.0, getCameraHalfAltitude());
                            globalLayerState.visible = false;
                            globalLayerState.lodFactor = 0.0;
                            globalLayerState.hostedVisible = false;
                            break;
                        }
                    }
                    break;
                case UNKNOWN:
                    break;
            }

            layerStates.add(globalLayerState);
        }

        for (BuildingInfo info : sceneData.buildings.values()) {

            boolean isInVisibleBuilding = atTheBuildingLevel.contains(info);

            // First visible floor belonging to this building
            FloorInfo currentFloor = null;

            // Picks the first visible floor whose building, as found by the resolver, equals this
            // building; it stays null for buildings with no visible floor.
            for ( FloorInfo floor : atTheFloorLevel) {
                if (sceneData.findBuilding(floor.buildingId).equals(info)) {
                    currentFloor = floor;
                    break;
                }
            }

            // Every floor layer starts as not animated; only floors of a visible building in FLOOR
            // mode can switch to animated.
            for( FloorInfo item : info.floors.values()) {

                LayerState state = new LayerState();
                state.layerName = item.layerName;
                state.animated  = false;

                switch(viewMode) {
                    case GLOBAL:
                        // In Global viewMode, all layers are Hidden at Z=1000m elevation
                        state.position = converter.makePosition(0.0, 0.0, 1000.0);
                        state.visible = false;
                        state.hostedVisible = false;
                        break;

                    case FLOOR:
                        // Only visible buildings get per-floor placement relative to the current
                        // floor.
                        if (isInVisibleBuilding) {
                            state.animated = shouldUseLayerAnimationSwitch;
                            boolean isOnCurrentFloor = atTheFloorLevel.contains(item);

                            // Move on and hide the layer on the other side of the current floor's layer (just below or above)
                            if (!isOnCurrentFloor && (item.levelIndex > currentFloor.levelIndex || item.levelIndex < 0)) {

                                state.position = converter.makePosition(0.0, 0.0, item.levelIndex > currentFloor.levelIndex ? getCameraHalfAltitude() : -getCameraHalfAltitude());
                                state.visible = false;
                                state.hostedVisible = false;
                                state.lodFactor = 0.0;

                            } else {

                                // Placed relative to the current floor: an item at altitude 4 with
                                // the current floor at 8 goes to z -4. Lower floors stay visible
                                // but unhosted with LOD 0, and only the floors reported as visible
                                // keep their cached LOD and hosting.
                                double deltaAltitudeFromCurrentLayer = item.altitude - forFloor.altitude;
                                state.position = converter.makePosition(0.0, 0.0, deltaAltitudeFromCurrentLayer);

                                state.visible = true;
                                state.hostedVisible = isOnCurrentFloor;
                                state.lodFactor = isOnCurrentFloor ? lodFactors.get(item.layerName) : 0.0;
                            }

                        } else { // When not visible, all layers inside a building are Hidden at their own altitude
                            // Layers of buildings that are not shown keep their relative altitude,
                            // so they do not move, but they are hidden and set to LOD 0.
                            double deltaAltitudeFromCurrentLayer = item.altitude - forFloor.altitude;
                            state.position = converter.makePosition(0.0, 0.0, deltaAltitudeFromCurrentLayer);
                            state.visible = false;
                            state.hostedVisible = false;
                            state.lodFactor = 0.0;
                        }
                        break;
                    case UNKNOWN:
                        break;
                }

                layerStates.add(state);
            }
        }
        return layerStates;
    }

    /**
     * Applies each state to the layer of the same name; names with no valid layer in the manager
     * are skipped.
     */
    private void applyLayerStates(){

        if (mapView == null) {
            return;
        }

        VgLayerManager layerManager = mapView.getApplication().editEngine().editLayerManager();

        for (LayerState layerState : layerStates) {

            VgLayerRefPtr layer = layerManager.editLayer(layerState.layerName);
            if (layer != null && layer.isValid()) {
                applyLayerState(layer, layerState);
            }
        }
    }

    // True if the previous view was a floor view of the building that is now shown
    private boolean isInBuildingFloorView() {
        // The field holds the previous context and viewState holds the new one. The result is
        // false when the new context is outside, or when the previous mode was not FLOOR.
        return viewMode == VMEViewMode.FLOOR && !(viewState.sceneContext.isOutside()) && viewState.sceneContext.getBuildingID().equals(sceneContext.getBuildingID());
    }

    /**
     * Half of the camera's z value or altitude, used as the vertical offset for parked floor
     * layers and for the global layer, so the offset grows with camera height. It is 0 without a
     * map view.
     */
    private double getCameraHalfAltitude(){

        if (mapView == null) {
            return 0.0;
        }

        return mapView.getApplication().editEngine().editCamera().getPosition().getMZOrAltitude() / 2.0;

    }

    /**
     * Queued on the map view, this reads every layer's current LOD factor by name and overwrites
     * any earlier entry for that name.
     */
    private void cacheLodFactors(){

        if (mapView == null) {
            return;
        }

        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                VgLayerVector layers = mapView.getApplication().editEngine().editLayerManager().editLayers();

                for (int i = 0; i < layers.size(); i++)
                {
                    lodFactors.put(layers.get(i).getName(), layers.get(i).getLODFactor());
                }
            }
        });
    }

    @SignalHandler(signal = com.renlevex.visiomoveessential.internal.signals.MapLoadedSignal.class)
    public class LodRefreshSignalHandler extends VgAfSignalHandler {
        public void onLodRefresh(final com.renlevex.visiomoveessential.internal.signals.MapLoadedSignal mapViewLoaded) {
            // Each map-loaded signal refreshes the LOD cache that buildLayerStates uses to restore
            // factors.
            cacheLodFactors();
        }

        @Override
        public void handleSignal(Object o) {
            onLodRefresh((com.renlevex.visiomoveessential.internal.signals.MapLoadedSignal) o);
        }
    }
}
