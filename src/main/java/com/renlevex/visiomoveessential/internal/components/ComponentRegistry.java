/*
 * Builds, once at class initialization, a static table from component name strings to the classes
 * that implement them, so a component given by name resolves to a class with one lookup. The key
 * text and the class name often differ, so a name must be looked up here rather than derived from
 * the class. The classes shown in this document extend VgAfComponent: BoundaryController,
 * MapInteractionDispatcher and MapLoader. Each takes the state machine and a JSONObject of
 * parameters in its constructor.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.AbstractComponent;

import java.util.HashMap;

/**
 * Maps component names to component classes
 */
public class ComponentRegistry {

    /**
     * Keys are matched exactly, including case and the VME prefix every entry here carries, and
     * get returns null for an unknown name. The map is public, static and mutable, so any code can
     * add entries or replace one by putting the same key again.
     */
    public static  HashMap<String, Class<? extends AbstractComponent>> componentClasses = new HashMap<>();

    static {
        // Each key appears once here. With a HashMap, a repeated put of the same name would
        // silently keep only the last class.
        componentClasses.put("VMECameraDrivenExplorer", CameraDrivenExplorer.class);
        componentClasses.put("VMECompassDataSource", CompassDataSource.class);
        componentClasses.put("VMENavigationOverlay", NavigationInstructionManager.class);
        componentClasses.put("VMELifeCycleListenerMediator", MapLifeCycleComponent.class);
        componentClasses.put("VMEPlaceInfoAPIBridge", PlaceInfoApiBridge.class);
        componentClasses.put("VMERouteSetupController", RouteSetupController.class);
        componentClasses.put("VMEUtilsController", UtilsController.class);
        componentClasses.put("VMEParametersLoader", ParametersLoader.class);
        componentClasses.put("VMEMapAPIBridge", MapApiBridge.class);
        componentClasses.put("VMELocationTracker", LocationTracker.class);
        // Maps to MapLoader, which creates the MapView and broadcasts the ViewSignal,
        // MapLoadedSignal and SceneLoadedSignal that the other components shown here wait for.
        componentClasses.put("VMEMapLoader", MapLoader.class);
        // Maps to MapInteractionDispatcher, which turns touches on the root view into picked
        // positions broadcast as PeriodicSignal.
        componentClasses.put("VMEMapInteractionDispatcher", MapInteractionDispatcher.class);
        componentClasses.put("VMEPlaceListenerMediator", PlaceListenerMediator.class);
        componentClasses.put("VMERouteSetupView", RouteSetupComponent.class);
        componentClasses.put("VMEBuildingListenerMediator", BuildingListenerMediator.class);
        componentClasses.put("VMEDeviceOrientationDispatcher", OrientationComponent.class);
        componentClasses.put("VMEErrorView", ErrorViewComponent.class);
        componentClasses.put("VMESplashView", SplashView.class);
        componentClasses.put("VMEThemeLoader", ThemeLoader.class);
        componentClasses.put("VMESceneView", SceneView.class);
        componentClasses.put("VMELocatePlaceAPIBridge", SearchComponent.class);
        componentClasses.put("VMESafeAreaDispatcher", SafeAreaDispatcher.class);
        componentClasses.put("VMEExploreSolver", CameraUpdateComponent.class);
        componentClasses.put("VMEBundleFactory", BundleFactory.class);
        // The manipulator name resolves to BoundaryController, which reads the engine's "2D"
        // manipulator and sets its boundaries from the "limits" POI.
        componentClasses.put("VMEManipulator", BoundaryController.class);
        componentClasses.put("VMELayerManager", LayerAnimationComponent.class);
        componentClasses.put("VMEBundleSelector", BundleSelector.class);
        componentClasses.put("VMENavigationController", RouteNavigator.class);
        componentClasses.put("VMEStatisticsAPIBridge", StatisticsApiBridge.class);
        componentClasses.put("VMEPlaceSelectedSolver", PlaceSelectedSolver.class);
        componentClasses.put("VMEPlaceDataSource", PlaceManager.class);
        componentClasses.put("VMELocationOverlay", LocationOverlay.class);
        componentClasses.put("VMERouteController", RouteController.class);
        componentClasses.put("VMELocatePlaceView", LocatePlaceView.class);
        componentClasses.put("VMEUiChoreographer", UiChoreographer.class);
        componentClasses.put("VMELocatePlaceButtonView", LocatePlaceButtonView.class);
        componentClasses.put("VMELocationTrackerView", LocationTrackerView.class);
        componentClasses.put("VMEComputeRouteAPIBridge", ComputeRouteApiBridge.class);
        componentClasses.put("VMECameraManager", CameraComponent.class);
        componentClasses.put("VMELocationTrackingModeListenerMediator", LocationTrackingModeListenerMediator.class);
        componentClasses.put("VMEPlaceInfoView", PlaceInfoView.class);
        componentClasses.put("VMELocationAPIBridge", LocationApiBridge.class);
        componentClasses.put("VMEPlaceOverlay", PlaceOverlay.class);
        componentClasses.put("VMENavigationView", NavigationView.class);
        componentClasses.put("VMEBuildingOverlay", BuildingMarkerComponent.class);
        componentClasses.put("VMERouteView", RouteView.class);
        componentClasses.put("VMEStatisticsManager", PositionReporter.class);
        componentClasses.put("VMEMarkerOverlay", PlaceMarkerComponent.class);
        componentClasses.put("VMECompassView", CompassView.class);
        componentClasses.put("VMECustomDataManager", CustomDataManager.class);
        componentClasses.put("VMETopSafeMarginView", TopSafeMarginView.class);
        componentClasses.put("VMESelectorView", SelectorView.class);
        componentClasses.put("VMERouteComputer", RouteComputer.class);
        componentClasses.put("VMEStyleAPIBridge", StyleApiBridge.class);
        componentClasses.put("VMEMapListenerMediator", MapListenerMediator.class);
        componentClasses.put("VMECameraListenerMediator", CameraListenerMediator.class);
        componentClasses.put("VMELocationTrackingModeAPIBridge", LocationTrackingModeApiBridge.class);
        componentClasses.put("VMENavigationInstructionSource", RouteInstructions.class);
        componentClasses.put("VMEOverlayViewManager", AnnotationComponent.class);
        componentClasses.put("VMEPlaceSelectedDispatcher", PlaceSelectedDispatcher.class);
        componentClasses.put("VMEBuildingManager", FloorOverlayComponent.class);
        componentClasses.put("VMEResourceManager", ResourceManager.class);
    }
}
