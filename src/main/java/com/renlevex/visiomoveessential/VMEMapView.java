package com.renlevex.visiomoveessential;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgILicenseManager;
import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.callbacks.VMEComputeRouteCallback;
import com.renlevex.visiomoveessential.callbacks.VMECustomDataRefreshCallback;
import com.renlevex.visiomoveessential.callbacks.VMEPlaceFilterCallback;
import com.renlevex.visiomoveessential.callbacks.VMESearchViewCallback;
import com.renlevex.visiomoveessential.enums.VMEAnchorMode;
import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.enums.VMELocationTrackingMode;
import com.renlevex.visiomoveessential.enums.VMEPlaceAltitudeMode;
import com.renlevex.visiomoveessential.enums.VMEPlaceAnchorMode;
import com.renlevex.visiomoveessential.enums.VMEPlaceDisplayMode;
import com.renlevex.visiomoveessential.internal.api.MapBundleManager;
import com.renlevex.visiomoveessential.internal.api.CameraController;
import com.renlevex.visiomoveessential.internal.api.ComputeRouteBridge;
import com.renlevex.visiomoveessential.internal.api.CustomDataManager;
import com.renlevex.visiomoveessential.internal.api.LocationBridge;
import com.renlevex.visiomoveessential.internal.api.LocationOverlay;
import com.renlevex.visiomoveessential.internal.api.LocationTrackingModeBridge;
import com.renlevex.visiomoveessential.internal.api.MapBridge;
import com.renlevex.visiomoveessential.internal.api.AnnotationApi;
import com.renlevex.visiomoveessential.internal.api.PlaceInfoBridge;
import com.renlevex.visiomoveessential.internal.api.PlaceDataSource;
import com.renlevex.visiomoveessential.internal.api.LocatePlaceBridge;
import com.renlevex.visiomoveessential.internal.api.StatisticsBridge;
import com.renlevex.visiomoveessential.internal.api.StyleBridge;
import com.renlevex.visiomoveessential.internal.api.UiChoreographer;
import com.renlevex.visiomoveessential.internal.components.ComponentRegistry;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.signals.LocationTrackingModeListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.MapListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.MapViewSignal;
import com.renlevex.visiomoveessential.internal.signals.BuildingListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.PlaceListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.ReportingToggleSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.LifeCycleListenerEvent;
import com.renlevex.visiomoveessential.internal.signals.SignalRegistry;
import com.renlevex.visiomoveessential.internal.utils.VersionUtils;
import com.renlevex.visiomoveessential.internal.utils.JsonUtils;
import com.renlevex.visiomoveessential.listeners.VMEBuildingListener;
import com.renlevex.visiomoveessential.listeners.VMECameraListener;
import com.renlevex.visiomoveessential.listeners.VMELifeCycleListener;
import com.renlevex.visiomoveessential.listeners.VMELocationTrackingModeListener;
import com.renlevex.visiomoveessential.listeners.VMEMapListener;
import com.renlevex.visiomoveessential.listeners.VMEPlaceListener;
import com.renlevex.visiomoveessential.models.VMECameraContext;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMECategory;
import com.renlevex.visiomoveessential.models.VMELocation;
import com.renlevex.visiomoveessential.models.VMEMapDescriptor;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPlaceFilter;
import com.renlevex.visiomoveessential.models.VMEPlaceOrientation;
import com.renlevex.visiomoveessential.models.VMEPlaceSize;
import com.renlevex.visiomoveessential.models.VMEPlaceVisibilityRamp;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMESceneUpdate;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Public map view that owns one state machine and forwards each API call to a component fetched
 * from it. Most calls quietly do nothing, or return a fixed default, while the state machine or
 * the matching component is null. Calls that go through getOrCreateStateMachine instead try to
 * build the machine again first.
 */
public final class VMEMapView extends RelativeLayout {

    public static final String TAG = "VisioMoveEssential";

    private ComputeRouteBridge computeRouteBridge;
    private LocationBridge locationBridge;
    private LocationTrackingModeBridge locationTrackingModeBridge;
    private AnnotationApi overlayViewManager;
    private PlaceDataSource placeDataSource;
    private PlaceInfoBridge placeInfoBridge;
    private LocatePlaceBridge locatePlaceBridge;
    private MapBridge mapBridge;
    private StatisticsBridge statisticsBridge;
    private UiChoreographer uiChoreographer;
    private StyleBridge styleBridge;
    private LocationOverlay locationOverlay;
    private CameraController cameraManager;
    private CustomDataManager customDataManager;
    private MapBundleManager bundleFactory;
    /**
     * Null until loadStateMachine succeeds, and set back to null by disposeStateMachine. Every
     * forwarding method checks it together with its component field, so a disposed view never
     * reaches a component.
     */
    private VgAfStateMachine stateMachine = null;

    /**
     * These four fields hold the values read from the layout attributes. applyMapSettings pushes
     * them to the bundle factory, and to the custom data manager for the server URL. Later setter
     * calls do not write back into these fields.
     */
    private String mapHash = null;
    private String mapPath = null;
    /**
     * readStyleAttributes always overwrites this initial value with whatever the mapServerUrl
     * attribute yields.
     */
    private String mapServerUrl = "https://mapserver.example";
    private int mapSecretCode = 0;

    static {
        // The native library is loaded once, when the class is first used. It must be loaded
        // before any view is built, because the state machine and the license manager calls in
        // this class rely on it.
        System.loadLibrary("VisioMove");
    }

    public VMEMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public VMEMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, 0, 0);
    }

    public VMEMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Setup runs in a fixed order. The machine is created first, then the component fields are
     * taken from it, then the attribute values are applied. applyMapSettings needs bundleFactory
     * and customDataManager to be bound already, or its setters skip their work.
     */
    private void initialize() {
        try {
            loadStateMachine();
            bindComponents();
            if (stateMachine != null) {
                applyMapSettings();
            }
        } catch (Exception e) {
            // Failures while setting up the state machine are ignored.
        }
    }

    /**
     * Attributes are read before initialize so that applyMapSettings sees the layout values. In
     * the layout editor a placeholder drawable is shown as the background, but setup still runs.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        readStyleAttributes(context, attrs, defStyleAttr, defStyleRes);
        setGravity(Gravity.CENTER);
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.vme_map_place_holder);
        }
        initialize();
    }

    /**
     * The machine is built from the bundled raw JSON definition together with the component,
     * signal and state registries. If the JSON cannot be read, the method returns null and
     * stateMachine stays null.
     */
    private void loadStateMachine() {
        try {
            JSONObject stateMachineDefinition = JsonUtils.readRawJson(getContext(), R.raw.vme_state_machine);
            if (stateMachineDefinition != null) {
                stateMachine = new VgAfStateMachine(getContext(), ComponentRegistry.componentClasses, SignalRegistry.classesByName, StateRegistry.stateByName, AppState.class, stateMachineDefinition);
                // The view is broadcast to the machine right after construction. Components can
                // therefore reach the view before any component is bound here.
                stateMachine.sendBroadcast(new MapViewSignal(this));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            disposeStateMachine();
        }
    }

    /**
     * Read provided attributes.
     *
     * @param context      Context.
     * @param attrs        Attributes.
     * @param defStyleAttr defStyleAttr.
     * @param defStyleRes  defStyleRes.
     */
    private void readStyleAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        // The TypedArray must be recycled after reading, which happens at the end of this method.
        // When an attribute is absent, mapSecretCode falls back to 0. The string attributes come
        // back as null when they are not set.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VMEMapView, defStyleAttr, defStyleRes);
        mapPath = array.getString(R.styleable.VMEMapView_mapPath);
        mapSecretCode = array.getInt(R.styleable.VMEMapView_mapSecretCode, 0);
        mapHash = array.getString(R.styleable.VMEMapView_mapHash);
        mapServerUrl = array.getString(R.styleable.VMEMapView_mapServerUrl);
        array.recycle();
    }

    /**
     * Each component is looked up by its name in the state machine definition and cast to its
     * bridge type. A name that maps to a different class fails the cast with a ClassCastException,
     * which initialize swallows. Nothing is bound when the machine is null, so fields bound
     * earlier keep their old values.
     */
    private void bindComponents() {
        if (stateMachine != null) {
            computeRouteBridge = (ComputeRouteBridge) stateMachine.getComponent("computeRouteAPIBridge");
            locationBridge = (LocationBridge) stateMachine.getComponent("locationAPIBridge");
            locationTrackingModeBridge = (LocationTrackingModeBridge) stateMachine.getComponent("locationTrackingModeAPIBridge");
            overlayViewManager = (AnnotationApi) stateMachine.getComponent("overlayViewManager");
            placeDataSource = (PlaceDataSource) stateMachine.getComponent("placeDataSource");
            placeInfoBridge = (PlaceInfoBridge) stateMachine.getComponent("placeInfoAPIBridge");
            locatePlaceBridge = (LocatePlaceBridge) stateMachine.getComponent("locatePlaceAPIBridge");
            mapBridge = (MapBridge) stateMachine.getComponent("mapAPIBridge");
            statisticsBridge = (StatisticsBridge) stateMachine.getComponent("statisticsAPIBridge");
            bundleFactory = (MapBundleManager) stateMachine.getComponent("bundleFactory");
            uiChoreographer = (UiChoreographer) stateMachine.getComponent("uiChoreographer");
            styleBridge = (StyleBridge) stateMachine.getComponent("styleAPIBridge");
            locationOverlay = (LocationOverlay) stateMachine.getComponent("locationOverlay");
            cameraManager = (CameraController) stateMachine.getComponent("cameraManager");
            customDataManager = (CustomDataManager) stateMachine.getComponent("customDataManager");
        }
    }

    /**
     * The call to getOrCreateStateMachine at the start of this method does nothing when the
     * machine already exists. Each setter below calls it again, and skips its work when the target
     * component is null.
     */
    private void applyMapSettings() {
        getOrCreateStateMachine();
        setMapPath(mapPath);
        setMapSecretCode(mapSecretCode);
        setMapHash(mapHash);
        setMapServerUrl(mapServerUrl);
    }

    /**
     * Calling this twice has no further effect. The component fields are not cleared, but every
     * forwarding method also checks stateMachine, so they are no longer reached.
     */
    private void disposeStateMachine() {
        if (stateMachine != null) {
            stateMachine.dispose();
            stateMachine = null;
        }
    }

    /**
     * Returns the version of the data sdk.
     *
     * @return the version of the data sdk.
     */
    public static String getDataSDKVersion() {
        return VgILicenseManager.staticGetVersion();
    }

    /**
     * Returns the minimum version of the data sdk.
     *
     * @return the minimum version of the data sdk.
     */
    public static String getMinDataSDKVersion() {
        // This returns the native minimum only when compareVersions yields 1L against "2.1.3", and
        // otherwise returns "2.1.3". For example, a native minimum that compares greater, such as
        // "2.2.0", is returned as is, while "2.0.0" gives "2.1.3".
        return (1L == VersionUtils.compareVersions(VgILicenseManager.staticGetMinimumDataSDKVersion(), "2.1.3")) ? VgILicenseManager.staticGetMinimumDataSDKVersion() : "2.1.3";
    }

    /**
     * A null machine triggers a full setup attempt, which can still leave it null. Callers that
     * dereference the result, such as loadMap, onPause, onResume and the listener setters,
     * therefore throw a NullPointerException when setup fails.
     */
    private VgAfStateMachine getOrCreateStateMachine () {
        if (stateMachine == null) {
            initialize();
        }
        return this.stateMachine;
    }

    /**
     * Returns the version of the sdk.
     *
     * @return the version of the sdk.
     */
    public static String getVersion() {
        // This is a fixed string compiled into this class. It is separate from the data SDK
        // version reported by the native license manager.
        return "1.27.3";
    }

    /**
     * Add an anchored overlay view on the map.
     *
     * @param viewID   This identifier should be unique or else the view will replace the previous one with the same id.
     * @param view     The view to be displayed.
     * @param position The 3D position of the view.
     * @return returns true if success otherwise false.
     */
    public boolean addOverlayView(String viewID, View view, VMEPosition position) {
        // Returns false, and adds nothing, when the machine or the overlay manager is missing.
        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.addOverlayView(viewID, view, position);
        }
        return false;
    }

    /**
     * Add an anchored overlay view on the map.
     *
     * @param viewID     This identifier should be unique or else the view will replace the previous one with the same id.
     * @param view       The view to be displayed.
     * @param position   The 3D position of the view.
     * @param anchorMode The anchor mode for this view.
     * @return returns true if success otherwise false.
     */
    public boolean addOverlayView(String viewID, View view, VMEPosition position, VMEAnchorMode anchorMode) {

        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.addOverlayView(viewID, view, position, anchorMode);
        }
        return false;
    }

    /**
     * Add an anchored overlay view on the map.
     *
     * @param viewID   This identifier should be unique or else the view will replace the previous one with the same id.
     * @param view     The view to be displayed.
     * @param placeID The place identifier to be anchored on.
     * @return returns true if success otherwise false.
     */
    public boolean addOverlayView(String viewID, View view, String placeID) {
        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.addOverlayView(viewID, view, placeID);
        }
        return false;
    }

    /**
     * Add an anchored overlay view on the map.
     *
     * @param viewID     This identifier should be unique or else the view will replace the previous one with the same id.
     * @param view       The view to be displayed.
     * @param placeID   The place identifier to be anchored on.
     * @param anchorMode The anchor mode for this view.
     * @return returns true if success otherwise false.
     */
    public boolean addOverlayView(String viewID, View view, String placeID, VMEAnchorMode anchorMode) {

        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.addOverlayView(viewID, view, placeID, anchorMode);
        }
        return false;
    }

    /**
     * Add a place on the map.
     *
     * @param placeID      THe place identifier to be added. This identifier should be unique or else the existing one will be replaced.
     * @param markerURL         The markerURL to add the place in the map.
     * @param properties   The associated properties.
     * @param position     The position of the place in the 3D world.
     * @return returns true if success otherwise false.
     */
    public boolean addPlace(String placeID, Uri markerURL, JSONObject properties, VMEPosition position) {

        // Returns false, and adds nothing, when the machine or the place data source is missing.
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.addPlace(placeID, markerURL, properties, position);
        }
        return false;
    }

    /**
     * Add a place on the map.
     *
     * @param placeID        THe place identifier to be added. This identifier should be unique or else the existing one will be replaced.
     * @param markerURL           The markerURL to add the place in the map.
     * @param properties     The associated properties.
     * @param position       The position of the place in the 3D world.
     * @param size           The size of the place.
     * @param anchorMode     The anchor mode.
     * @param altitudeMode   The altitude mode.
     * @param displayMode    The display mode.
     * @param orientation    The orientation of the place.
     * @param visibilityRamp The zoom visibility ramp of the place.
     * @return returns true if success otherwise false.
     */
    public boolean addPlace(String placeID,
                            Uri markerURL,
                            JSONObject properties,
                            VMEPosition position,
                            VMEPlaceSize size,
                            VMEPlaceAnchorMode anchorMode,
                            VMEPlaceAltitudeMode altitudeMode,
                            VMEPlaceDisplayMode displayMode,
                            VMEPlaceOrientation orientation,
                            VMEPlaceVisibilityRamp visibilityRamp) {
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.addPlace(placeID, markerURL, properties, position, size,
                    anchorMode, altitudeMode, displayMode, orientation, visibilityRamp);
        }
        return false;
    }

    /**
     * Update the camera on the map.
     *
     * @param cameraUpdate The cameraUpdate to apply.
     */
    public void animateCamera(VMECameraUpdate cameraUpdate) {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.animateCamera(cameraUpdate);
        }
    }

    /**
     * Update the camera on the map.
     *
     * @param cameraUpdate     The cameraUpdate to apply.
     * @param timeIntervalInMs Time interval in ms.
     * @param callback         callback.
     **/
    public void animateCamera(VMECameraUpdate cameraUpdate, float timeIntervalInMs, VMEAnimationCallback callback) {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.animateCamera(cameraUpdate, timeIntervalInMs, callback);
        }
    }

    /**
     * Update the scene on the map.
     *
     * @param sceneUpdate The SceneUpdate to apply.
     **/
    public void animateScene(final VMESceneUpdate sceneUpdate) {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.animateScene(sceneUpdate);
        }
    }


    /**
     * Compute a route between two points.
     *
     * @param request    The route request.
     * @param completion The completion callback that is called when the compute route is done.
     */
    public void computeRoute(VMERouteRequest request, VMEComputeRouteCallback completion) {
        if ((stateMachine != null) && (computeRouteBridge != null)) {
            computeRouteBridge.computeRoute(request, completion);
        }
    }

    /**
     * Create a location model from an Android location.
     *
     * @return A location model.
     */
    public VMELocation createLocationFromLocation(Location location) {
        if ((stateMachine != null) && (locationBridge != null)) {
            return locationBridge.createLocationFromLocation(location);
        }
        return null;
    }

    /**
     * Create a position from a location.
     *
     * @return A position.
     */
    public VMEPosition createPositionFromLocation(Location location) {
        if ((stateMachine != null) && (locationBridge != null)) {
            return locationBridge.createPositionFromLocation(location);
        }
        return null;
    }

    /**
     * Delete the cached map from the disk.
     *
     * @param hash The hash of the map to delete.
     */
    public void deleteCachedMap(String hash) throws FileNotFoundException {
        // Unlike most methods, this one does not check for null. If bundleFactory was never bound,
        // the call below throws a NullPointerException.
        getOrCreateStateMachine();
        bundleFactory.deleteCachedMap(hash);
    }

    /**
     * Dispose all the ressources of the current map.
     */
    public void dispose() {
        // After this call the view stays attached with its child views. A later call through
        // getOrCreateStateMachine rebuilds a new machine.
        disposeStateMachine();
    }

    /**
     * Refresh custom data of the current map.
     *
     * @param callback The refresh completed callback.
     */
    public void fetchCustomData(VMECustomDataRefreshCallback callback) {
        // The callback is always answered, either by the manager or at once with false. A null
        // callback throws a NullPointerException on the fallback path.
        if ((stateMachine != null) && (customDataManager != null)) {
            customDataManager.fetchCustomData(callback);
        } else {
            callback.refreshCustomDataDidFinish(false, "No interface available");
        }
    }

    /**
     * @return The attributes involved in the route calculation.
     */
    public List<String> getAttributes() {
        if ((stateMachine != null) && (computeRouteBridge != null)) {
            return computeRouteBridge.getAttributes();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the descriptor of a map already stored on disk.
     *
     * @param hash the hash of the map
     * @return the descriptor of the map
     */
    public VMEMapDescriptor getCachedMapDescriptor(String hash) {
        // Like deleteCachedMap, this dereferences bundleFactory without a null check.
        getOrCreateStateMachine();
        return bundleFactory.getCachedMapDescriptor(hash);
    }

    /**
     * Get the camera context.
     *
     * @return The camera context.
     */
    public VMECameraContext getCameraContext() {
        if ((stateMachine != null) && (cameraManager != null)) {
            return cameraManager.getCameraContext();
        }
        return null;
    }

    /**
     * Get the camera reason of the last move of the map.
     *
     * @return The camera move reason.
     */
    public VMECameraMoveReason getCameraMoveReason() {
        // When no machine or camera manager is available, the method reports ANIMATION.
        VMECameraMoveReason reason = VMECameraMoveReason.ANIMATION;
        if ((stateMachine != null) && (cameraManager != null)) {
            reason = cameraManager.getCameraMoveReason();
        }
        return reason;
    }

    /**
     * Get the category for the corresponding place.
     *
     * @param placeID THe place identifier.
     * @return The category.
     */
    public VMECategory getCategory(String placeID) {
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.getCategory(placeID);
        }
        return null;
    }

    /**
     * Retrieve if the location heading marker is visible or not.
     *
     * @return The visibility of the location heading marker.
     */
    public boolean getCompassHeadingMarkerVisible() {
        // When no machine or overlay is available, the method reports true without making a call.
        if ((stateMachine != null) && (locationOverlay != null)) {
            return locationOverlay.getCompassHeadingMarkerVisible();
        }
        // If the stateMachine is not loaded, return the default value, which is true.
        return true;
    }

    /**
     * @return The custom data of the map.
     */
    public JSONObject getCustomData() {
        if ((stateMachine != null) && (customDataManager != null)) {
            return customDataManager.getCustomData();
        }
        return new JSONObject();
    }

    /**
     * Retrieves the set of location tracking modes used when the tracking button is tapped, to let users toggle through them by tapping the button again.
     *
     * @return the set of location tracking modes used to toggle modes when the tracking button is tapped
     */
    public List<VMELocationTrackingMode> getLocationTrackingButtonToggleModes() {
        // NONE and FOLLOW are returned only when the bridge is unavailable. When the bridge
        // exists, its own list replaces them entirely.
        List<VMELocationTrackingMode> modes = new ArrayList<>();
        modes.add(VMELocationTrackingMode.NONE);
        modes.add(VMELocationTrackingMode.FOLLOW);
        if ((stateMachine != null) && (locationTrackingModeBridge != null)) {
            modes = locationTrackingModeBridge.getLocationTrackingButtonToggleModes();
        }
        return modes;
    }

    /**
     * Retrieve the current location tracking mode.
     *
     * @return the current location tracking mode
     */
    public VMELocationTrackingMode getLocationTrackingMode() {
        if ((stateMachine != null) && (locationTrackingModeBridge != null)) {
            return locationTrackingModeBridge.getLocationTrackingMode();
        }
        return VMELocationTrackingMode.NONE;
    }

    /**
     * @return The hash of the map if one is defined, else empty String
     */
    public String getMapHash() {
        // Returns an empty string when bundleFactory is null after the setup attempt. Otherwise it
        // returns whatever the factory returns.
        String mapHash = "";
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            mapHash = bundleFactory.getMapHash();
        }
        return mapHash;
    }

    /**
     * @return The map absolute URL if one is defined, else empty String
     */
    public String getMapPath() {
        String mapPath = "";
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            mapPath = bundleFactory.getMapPath();
        }
        return mapPath;
    }

    /**
     * @return The map secret code.
     */
    public long getMapSecretCode() {
        // The value is widened to long here, while setMapSecretCode takes an int. When
        // bundleFactory is unavailable, the method returns 0.
        long mapSecretCode = 0L;
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            mapSecretCode = bundleFactory.getMapSecretCode();
        }
        return mapSecretCode;
    }

    /**
     * @return The server url if one is defined, else empty String
     */
    public String getMapServerUrl() {
        String mapServerUrl = "";
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            mapServerUrl = bundleFactory.getMapServerUrl();
        }
        return mapServerUrl;
    }

    /**
     * @return The modalities involved in the route calculation.
     */
    public List<String> getModalities() {
        if ((stateMachine != null) && (computeRouteBridge != null)) {
            return computeRouteBridge.getModalities();
        }
        return new ArrayList<>();
    }

    /**
     * @return The NavigationHeaderView visibility.
     */
    public boolean getNavigationHeaderViewVisible() {
        if ((stateMachine != null) && (uiChoreographer != null)) {
            return uiChoreographer.getNavigationHeaderViewVisible();
        }
        // If the stateMachine is not loaded, return the default value, which is true.
        return true;
    }

    /**
     * Get the place associated with the placeID.
     *
     * @param placeID The place ID.
     * @return The place.
     */
    public VMEPlace getPlace(String placeID) {
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.getPlace(placeID);
        }
        return null;
    }

    /**
     * Get the bounding positions of the place corresponding to the placeID.
     *
     * @param placeID The place ID.
     * @return The bounding positions.
     */
    public List<VMEPosition> getPlaceBoundingPositions(String placeID) {
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.getPlaceBoundingPositions(placeID);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Get the position of the place.
     *
     * @param placeID The place ID.
     * @return The place position.
     */
    public VMEPosition getPlacePosition(String placeID) {
        if (stateMachine != null && (placeDataSource != null)) {
            return placeDataSource.getPlacePosition(placeID);
        }
        return null;
    }

    /**
     * Retrieves a flag indicating whether the user should be prompted to download a missing map.
     *
     * @return a boolean flag indicating whether the user should be prompted to download a missing map
     */
    public boolean getPromptUserToDownloadMap() {
        // When bundleFactory is unavailable, the method reports true.
        boolean promptUser = true;
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            promptUser = bundleFactory.getPromptUserToDownloadMap();
        }
        return promptUser;
    }

    /**
     * @return The SelectorView visibility.
     */
    public boolean getSelectorViewVisible() {
        if ((stateMachine != null) && (uiChoreographer != null)) {
            return uiChoreographer.getSelectorViewVisible();
        }
        // If the stateMachine is not loaded, return the default value, which is true.
        return true;
    }

    /**
     * Return the current state machine.
     *
     * @return The current state machine.
     */
    public VgAfStateMachine getStateMachine() {
        // This returns the current machine without creating one, so it is null before setup
        // succeeds and after dispose.
        return stateMachine;
    }

    /**
     * @return The IDs of places tracked for analytics, empty if none are available.
     */
    public List<String> getStatisticsTrackedPlaceIDs() {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            return this.statisticsBridge.getStatisticsTrackedPlaceIDs();
        }
        return new ArrayList<>();
    }

    /**
     * @return true when analytics is enabled, otherwise false.
     */
    public boolean isStatisticsLog() {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            return this.statisticsBridge.isStatisticsLog();
        }
        return false;
    }

    /**
     * @return true when tracking camera movements for analytics is enabled, otherwise false.
     */
    public boolean isStatisticsLogCamera() {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            return this.statisticsBridge.isStatisticsLogCamera();
        }
        return false;
    }

    /**
     * @return true if analytics is enabled to track "interest" behaviors, otherwise false.
     */
    public boolean isStatisticsLogInterest() {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            return this.statisticsBridge.isStatisticsLogInterest();
        }
        return false;
    }

    /**
     * @return true when tracking location updates for analytics is enabled, otherwise false.
     */
    public boolean isStatisticsLogLocation() {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            return this.statisticsBridge.isStatisticsLogLocation();
        }
        return false;
    }

    /**
     * Initialize the map.
     */
    public void loadMap() {
        // This can create the machine on demand, then start it. If setup fails, the null result
        // throws a NullPointerException here.
        getOrCreateStateMachine().startMachine();
    }

    /**
     * To be called when the activity to which the VMEMapView belongs is paused.
     */
    public void onPause() {
        // Broadcasts false to turn reporting off while the activity is paused. onResume sends
        // true. Both can create the machine if none exists.
        ReportingToggleSignal signal = new ReportingToggleSignal(false);
        getOrCreateStateMachine().sendBroadcast(signal);
    }

    /**
     * To be called when the activity to which the VMEMapView belongs is resumed.
     */
    public void onResume() {
        ReportingToggleSignal signal = new ReportingToggleSignal(true);
        getOrCreateStateMachine().sendBroadcast(signal);
    }

    /**
     * Query the list of category IDs available on the map.
     *
     * @return The category IDs.
     */
    public List<String> queryAllCategoryIDs() {

        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.queryAllCategoryIDs();
        }
        return new ArrayList<>();
    }

    /**
     * Query the list of place IDs available on the map.
     *
     * @return The place IDs.
     */
    public List<String> queryAllPlaceIDs() {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.queryAllPlaceIDs();
        }
        return new ArrayList<>();
    }

    /**
     * Query a list of places filtered by a place filter.
     *
     * @param placeFilter The place filter.
     * @param completion  The completion callback.
     */
    public void queryPlaces(VMEPlaceFilter placeFilter, VMEPlaceFilterCallback completion) {

        if ((stateMachine != null) && (placeDataSource != null)) {
            placeDataSource.queryPlaces(placeFilter, completion);
        }
    }

    /**
     * Remove an overlay view on the map.
     *
     * @param viewID This identifier that was previously used to add the overlayed view.
     * @return returns true if success otherwise false.
     */
    public boolean removeOverlayView(String viewID) {
        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.removeOverlayView(viewID);
        }
        return false;
    }

    /**
     * Remove a place on the map.
     *
     * @param placeID The place identifier to be removed.
     * @return returns true if success otherwise false.
     */
    public boolean removePlace(String placeID) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.removePlace(placeID);
        }
        return false;
    }

    /**
     * Reset place's color to default one if the place is currently customized.
     *
     * @param placeID The place identifier.
     * @return true if success otherwise false.
     */
    public boolean resetPlaceColor(String placeID) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.resetPlaceColor(placeID);
        }
        return false;
    }

    /**
     * Reset places' color to default ones if those places are currently customized.
     *
     * @param placesIDs The places IDs.
     * @return true if success otherwise false.
     */
    public boolean resetPlaceColor(List<String> placesIDs) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.resetPlaceColor(placesIDs);
        }
        return false;
    }

    /**
     * Listener setters are sent as broadcast events rather than stored here, so the state machine
     * decides which component keeps them. Each one can create the machine on demand.
     */
    public void setBuildingListener(VMEBuildingListener listener) {
        getOrCreateStateMachine().sendBroadcast(new BuildingListenerEvent(this, listener));
    }

    /**
     * Define a listener to be called when the camera is moving/idle.
     *
     * @param listener The listener.
     */
    public void setCameraListener(VMECameraListener listener) {
        getOrCreateStateMachine().sendBroadcast(new CameraListenerEvent(this, listener));
    }

    /**
     * Sets the location heading marker visibility.
     */
    public void setCompassHeadingMarkerVisible(boolean visible) {
        if ((stateMachine != null) && (locationOverlay != null)) {
            locationOverlay.setCompassHeadingMarkerVisible(visible);
        }
    }

    /**
     * Define the attributes excluded from the route calculation.
     *
     * @param attributes The attributes.
     */
    public void setExcludedAttributes(List<String> attributes) {
        if ((stateMachine != null) && (computeRouteBridge != null)) {
            computeRouteBridge.setExcludedAttributes(attributes);
        }
    }

    /**
     * Define the modalities excluded from the route calculation.
     *
     * @param modalities The modalities.
     */
    public void setExcludedModalities(List<String> modalities) {
        if ((stateMachine != null) && (computeRouteBridge != null)) {
            computeRouteBridge.setExcludedModalities(modalities);
        }
    }

    /**
     * Set the focus on the map.
     */
    public void setFocusOnMap() {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.setFocusOnMap();
        }
    }

    /**
     * Sets the listener for the life cycle of the map
     *
     * @param listener the listener
     */
    public void setLifeCycleListener(VMELifeCycleListener listener) {
        getOrCreateStateMachine().sendBroadcast(new LifeCycleListenerEvent(this, listener));
    }

    /**
     * Sets the set of location tracking modes used when the tracking button is tapped, to let users toggle through them by tapping the button again.
     *
     * @param modes array of location tracking modes
     */
    public void setLocationTrackingButtonToggleModes(List<VMELocationTrackingMode> modes) {
        if ((stateMachine != null) && (locationTrackingModeBridge != null)) {
            locationTrackingModeBridge.setLocationTrackingButtonToggleModes(modes);
        }
    }

    /**
     * Sets the location tracking mode
     *
     * @param mode location tracking mode
     */
    public void setLocationTrackingMode(VMELocationTrackingMode mode) {
        if ((stateMachine != null) && (locationTrackingModeBridge != null)) {
            locationTrackingModeBridge.setLocationTrackingMode(mode);
        }
    }

    public void setLocationTrackingModeListener(VMELocationTrackingModeListener listener) {
        getOrCreateStateMachine().sendBroadcast(new LocationTrackingModeListenerEvent(this, listener));
    }

    /**
     * Set a new map font.
     *
     * @param path The path of the font.
     * @return True if success otherwise false.
     */
    public boolean setMapFont(String path) {
        if ((stateMachine != null) && (styleBridge != null)) {
            return styleBridge.setMapFont(path);
        }
        return false;
    }

    /**
     * Define the map hash to use.
     *
     * @param mapHash the hash of the map to use.
     */
    public void setMapHash(String mapHash) {
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            bundleFactory.setMapHash(mapHash);
        }
    }

    /**
     * Define a listener to be called when map events occur.
     *
     * @param listener The listener.
     */
    public void setMapListener(VMEMapListener listener) {
        getOrCreateStateMachine().sendBroadcast(new MapListenerEvent(this, listener));
    }

    /**
     * Define the map absolute URL to use.
     *
     * @param mapPath  the complete absolute path of the map.
     */
    public void setMapPath(String mapPath) {
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            bundleFactory.setMapPath(mapPath);
        }
    }

    /**
     * Define the map secret code to use.
     *
     * @param mapSecretCode the secret code of the map to use.
     */
    public void setMapSecretCode(int mapSecretCode) {
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            bundleFactory.setMapSecretCode(mapSecretCode);
        }
    }

    /**
     * Define the server url to use.
     *
     * @param mapServerUrl The map server url.
     */
    public void setMapServerUrl(String mapServerUrl) {
        // The server URL goes to both the custom data manager and the bundle factory. Each is
        // skipped on its own when it is null.
        getOrCreateStateMachine();
        if (customDataManager != null) {
            customDataManager.setMapServerUrl(mapServerUrl);
        }

        if (bundleFactory != null) {
            bundleFactory.setMapServerUrl(mapServerUrl);
        }
    }
    /**
     * Sets the NavigationHeaderView visibility.
     */
    public void setNavigationHeaderViewVisible(boolean visible) {
        if ((stateMachine != null) && (uiChoreographer != null)) {
            uiChoreographer.setNavigationHeaderViewVisible(visible);
        }
    }

    /**
     * Update the position of an overlay view on the map.
     *
     * @param viewID  This identifier that was previously used to add the overlayed view.
     * @param position The new 3D position of the view.
     * @return true if success otherwise  false.
     */
    public boolean setOverlayAnchor(String viewID, VMEPosition position) {
        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.setOverlayAnchor(viewID, position);
        }
        return false;
    }

    /**
     * Update the position of an overlay to a placeID, removing the current position.
     * The identifier `viewID` should correspond to an existing overlay view.
     * The overlay view will then be displayed on the Place object associate with the `placeID`.
     *
     * @param viewID   This identifier that was previously used to add the overlayed view.
     * @param placeID The new place identifier to be anchored on.
     * @return true if success otherwise  false.
     */
    public boolean setOverlayAnchor(String viewID, String placeID) {
        if ((stateMachine != null) && (overlayViewManager != null)) {
            return overlayViewManager.setOverlayAnchor(viewID, placeID);
        }
        return false;
    }

    /**
     * Set the place color.
     *
     * @param placeID THe place identifier.
     * @param color   The new color.
     * @return True if success otherwise false.
     */
    public boolean setPlaceColor(String placeID, int color) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.setPlaceColor(placeID, color);
        }
        return false;
    }

    /**
     * Set the places color.
     *
     * @param placesColors The places (ids, color) tuples.
     * @return True if success otherwise false.
     */
    public boolean setPlaceColor(Map<String, Integer> placesColors) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.setPlaceColor(placesColors);
        }
        return false;
    }

    /**
     * Set place's data by replacing the exisiting one.
     *
     * @param placesID  The place ID to use for the update.
     * @param placeData The place data to replace.
     * @return returns true if success otherwise false.
     */

    public boolean setPlaceData(String placesID, JSONObject placeData) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.setPlaceData(placesID, placeData);
        }
        return false;
    }

    /**
     * Define a listener to be called when place events occur.
     *
     * @param listener The listener.
     */
    public void setPlaceListener(VMEPlaceListener listener) {
        getOrCreateStateMachine().sendBroadcast(new PlaceListenerEvent(this, listener));
    }

    /**
     * Set the place's position.
     *
     * @param placeID     THe place identifier.
     * @param position       The new position of the place.
     * @param useTransition Use transition for the modification.
     * @return True if success otherwise false.
     */
    public boolean setPlacePosition(String placeID, VMEPosition position, boolean useTransition) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.setPlacePosition(placeID, position, useTransition);
        }
        return false;
    }

    /**
     * Set the place's size.
     *
     * @param placeID     THe place identifier.
     * @param size           The new size of the place.
     * @param useTransition Use transition for the modification.
     * @return True if success otherwise false.
     */

    public boolean setPlaceSize(String placeID, VMEPlaceSize size, boolean useTransition) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            return placeDataSource.setPlaceSize(placeID, size, useTransition);
        }
        return false;
    }

    /**
     * Specifies whether the user should be prompted to download a missing map.
     *
     * @param promptUser specifies whether the user should be prompted to download a missing map
     */
    public void setPromptUserToDownloadMap(boolean promptUser) {
        getOrCreateStateMachine();
        if (bundleFactory != null) {
            bundleFactory.setPromptUserToDownloadMap(promptUser);
        }
    }

    /**
     * Sets the SelectorView visibility.
     */
    public void setSelectorViewVisible(boolean visible) {
        if ((stateMachine != null) && (uiChoreographer != null)) {
            uiChoreographer.setSelectorViewVisible(visible);
        }
    }

    /**
     * Enables or disables statistics logging.
     *
     * @param enableStatistics If true, the map will gather statistical data on the behaviour of all users while
     *                         they browse the map.
     */
    public void setStatisticsLog(boolean enableStatistics) {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            statisticsBridge.setStatisticsLog(enableStatistics);
        }
    }

    /**
     * If true, the VMEMapView will track camera behaviors for statistics.
     *
     * @param enableStatisticsLogCamera If true, the VMEMapView will track camera movements for all
     *                                  users while they browse the map.
     */
    public void setStatisticsLogCamera(boolean enableStatisticsLogCamera) {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            statisticsBridge.setStatisticsLogCamera(enableStatisticsLogCamera);
        }
    }

    /**
     * If true, the VMEMapView will track "click on place", "tap on place" for statistics.
     *
     * @param enableStatisticsLogInterest If true, VMEMapView will track "click on place", "tap on place"
     *                                    and overlay.
     */
    public void setStatisticsLogInterest(boolean enableStatisticsLogInterest) {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            statisticsBridge.setStatisticsLogInterest(enableStatisticsLogInterest);
        }
    }

    /**
     * If true, the VMEMapView will track location updates for statistics.
     *
     * @param enableStatisticsLogLocation If true, the map will gather statistical data on the location of
     *                                    all users while they browse the map.
     */
    public void setStatisticsLogLocation(boolean enableStatisticsLogLocation) {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            statisticsBridge.setStatisticsLogLocation(enableStatisticsLogLocation);
        }
    }

    /**
     * Defines the place IDs whose interest counts are tracked for statistics.
     *
     * @param placeIDs the places that should be tracked by the map
     */
    public void setStatisticsTrackedPlaceIDs(List<String> placeIDs) {
        if ((stateMachine != null) && (statisticsBridge != null)) {
            statisticsBridge.setStatisticsTrackedPlaceIDs(placeIDs);
        }
    }

    /**
     * Display the place info banner view.
     *
     * @param placeID THe place identifier.
     */
    public void showPlaceInfo(String placeID) {
        if ((stateMachine != null) && (placeInfoBridge != null)) {
            placeInfoBridge.showPlaceInfo(placeID);
        }
    }

    /**
     * Display the search view.
     *
     * @param query    The initial query.
     * @param callback The callback of a user selection.
     */
    public void showSearchViewWithTitle(String query, VMESearchViewCallback callback) {
        if ((stateMachine != null) && (locatePlaceBridge != null)) {
            locatePlaceBridge.showSearchViewWithTitle(query, callback);
        }
    }

    /**
     * Unload the map and release all its resources.
     */
    public void unloadMap() {
        // Disposes the machine and also removes every child view. dispose does not remove the
        // child views.
        disposeStateMachine();
        this.removeAllViews();
    }

    /**
     * Immediately apply a layout update.
     *
     * @param cameraUpdate The cameraUpdate to apply.
     **/
    public void updateCamera(final VMECameraUpdate cameraUpdate) {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.updateCamera(cameraUpdate);
        }
    }

    /**
     * Update the location object.
     *
     * @param location The location to be updated.
     */
    public void updateLocation(VMELocation location) {
        if ((stateMachine != null) && (locationBridge != null)) {
            locationBridge.updateLocation(location);
        }
    }

    /**
     * Update the map places dynamically.
     *
     * @param placeData The place data.
     */
    public void updatePlaceData(JSONObject placeData) {
        if ((stateMachine != null) && (placeDataSource != null)) {
            placeDataSource.updatePlaceData(placeData);
        }
    }

    /**
     * Immediately apply a scene update.
     *
     * @param sceneUpdate The sceneUpdate to apply.
     **/
    public void updateScene(final VMESceneUpdate sceneUpdate) {
        if ((stateMachine != null) && (mapBridge != null)) {
            mapBridge.updateScene(sceneUpdate);
        }
    }
}
