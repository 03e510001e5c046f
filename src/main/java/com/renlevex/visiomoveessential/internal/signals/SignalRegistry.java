/*
 * Maps signal name strings to signal classes, so a class can be looked up by its name. The table
 * is filled once in the static initializer and read through the public classesByName field. A name
 * that is not in the table gives null from HashMap.get.
 */
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.runtime.VgAfStateSignal;

import java.util.HashMap;

public class SignalRegistry {

  /**
   * Public, static and not final, so any code can replace the map or add and remove entries;
   * HashMap is not synchronized, so changes made while other threads read it need outside
   * coordination.
   */
  public static HashMap<String, Class<? extends AbstractSignal>> classesByName;

  static {
    // The JVM runs this block once, when SignalRegistry is first initialized, so every entry below
    // is present before other code can read the field; the block registers 70 entries and no name
    // appears twice, so no put overwrites an earlier one.
    classesByName = new HashMap<>();
    // Keys must match exactly, case included, and a key need not resemble its class name, as
    // BundleReady mapping to MapChangeSignal shows.
    classesByName.put("BundleReady", MapChangeSignal.class);
    classesByName.put("ExploreRequest", CameraUpdateEvent.class);
    classesByName.put("RouteSetupFinish", RouteSetupFinishSignal.class);
    classesByName.put("MapLoaded", ViewSignal.class);
    classesByName.put("DeviceOrientation", OrientationChangedSignal.class);
    classesByName.put("CompassState", VisibilitySignal.class);
    classesByName.put("LocatePlaceFinish", WaypointSelectedSignal.class);
    classesByName.put("ParametersLoaded", SceneSignal.class);
    classesByName.put("ComputeRouteRequest", RouteRequestSignal.class);
    classesByName.put("ComputeRouteFinish", RouteComputedSignal.class);
    classesByName.put("CameraListener", CameraListenerEvent.class);
    classesByName.put("LocationData", LocationSignal.class);
    classesByName.put("LocatePlaceRequest", AddWaypointSignal.class);
    classesByName.put("RouteRequest", PendingRouteSignal.class);
    classesByName.put("SurfaceStable", SceneLoadedSignal.class);
    classesByName.put("CompassData", AnimationRequestSignal.class);
    classesByName.put("PlaceDataPosition", PlacePositionChangedSignal.class);
    classesByName.put("LocationTrackingModeRequest", LocationTrackingModeRequestSignal.class);
    classesByName.put("RouteSetupRequest", RouteSetupRequestSignal.class);
    classesByName.put("NavigationOverlayDestroyed", InstructionsClearedSignal.class);
    classesByName.put("PlaceConsumedMapRequest", PlaceConsumedMapRequestSignal.class);
    classesByName.put("MapView", MapViewSignal.class);
    classesByName.put("NavigationDisplayRequest", NavigationSignal.class);
    classesByName.put("PlaceListener", PlaceListenerEvent.class);
    classesByName.put("PlaceDataLoaded", PlaceDataLoadedSignal.class);
    classesByName.put("PlaceDataUpdated", PlaceUpdatedSignal.class);
    classesByName.put("NavigationDestroyFinish", RouteClearSignal.class);
    classesByName.put("NavigationDisplayReady", RouteShowSignal.class);
    classesByName.put("Instruction", InstructionSignal.class);
    classesByName.put("LoadCustomData", LoadCustomDataSignal.class);
    classesByName.put("PlaceDataAdded", PlaceAddedSignal.class);
    classesByName.put("CameraReady", CameraContextRequest.class);
    classesByName.put("MapReadyForPlaceUpdate", PlaceDataRefreshSignal.class);
    // This key equals the name in the @Signal annotation on FrameDrawnSignal.
    classesByName.put("FrameDrawn", FrameDrawnSignal.class);
    classesByName.put("NavigationDestroyRequest", ClearSignal.class);
    classesByName.put("MapDragGesture", GestureSignal.class);
    classesByName.put("SurfaceRenderRequest", ReportingToggleSignal.class);
    classesByName.put("MapTapGesture", PeriodicSignal.class);
    classesByName.put("InstructionRequest", InstructionSeekSignal.class);
    classesByName.put("ThemeUpdated", ResourcesLoadedSignal.class);
    classesByName.put("Error", ErrorSignal.class);
    classesByName.put("PositionUtilsReady", PositionConverterSignal.class);
    classesByName.put("MapReadyForPlaceUpdateReply", PlaceDataLoadSignal.class);
    classesByName.put("Explore", CameraStateSignal.class);
    classesByName.put("LifeCycleListener", LifeCycleListenerEvent.class);
    classesByName.put("IssueReportListener", IssueReportListenerSignal.class);
    classesByName.put("CompassRequest", CompassRequestSignal.class);
    classesByName.put("PlaceDataRemoved", PlaceRemovedSignal.class);
    classesByName.put("DatasetSelected", MapLoadedSignal.class);
    classesByName.put("CameraContextUpdate", CameraChangedSignal.class);
    classesByName.put("LocationTrackingModeState", TrackingModeSignal.class);
    classesByName.put("DidSelectPlaceMediatorRequest", DidSelectPlaceMediatorRequestSignal.class);
    classesByName.put("RouteSetupViewRequest", RouteUpdatedSignal.class);
    classesByName.put("LocationTrackingModeListener", LocationTrackingModeListenerEvent.class);
    classesByName.put("StatisticsParamsUpdated", SettingsSignal.class);
    classesByName.put("DidSelectPlace", DidSelectPlaceSignal.class);
    classesByName.put("SurfaceChanged", SurfaceChangedSignal.class);
    classesByName.put("PlaceInfo", PlaceSelectionSignal.class);
    classesByName.put("InstructionsGenerated", InstructionListSignal.class);
    classesByName.put("BuildingListener", BuildingListenerEvent.class);
    classesByName.put("DidSelectBuilding", DidSelectBuildingSignal.class);
    // This key likewise equals the @Signal name on RouteSetupViewFinishSignal.
    classesByName.put("RouteSetupViewFinish", RouteSetupViewFinishSignal.class);
    classesByName.put("DidSelectPlaceMediatorReply", DidSelectPlaceMediatorReplySignal.class);
    classesByName.put("SafeArea", PaddingSignal.class);
    // A single entry, split over two lines because of its length.
    classesByName.put("LocationTrackingButtonToggleModesRequest",
            LocationTrackingButtonToggleModesRequestSignal.class);
    classesByName.put("NavigationOverlayGenerated", InstructionsDoneSignal.class);
    classesByName.put("MapListener", MapListenerEvent.class);
    classesByName.put("ManipulatorReady", ManipulatorReadySignal.class);
    classesByName.put("MapRequest", RouteClearRequestSignal.class);
    // VgAfStateSignal is the only value imported from the abaf.runtime package; every other class
    // is named without an import, so it is in this package.
    classesByName.put("State", VgAfStateSignal.class);
  }
}
