/*
 * Draws the device location on the 3D map using up to three engine points: a position marker, an
 * accuracy marker scaled from the reported accuracy, and a heading marker rotated to a given
 * azimuth. Signals supply the state. The view signal gives the engine application, map view and
 * resource manager. The scene signal gives the layer resolver and camera config, the converter
 * signal gives the position converter, and the resources signal gives the theme icon sizes. Each
 * location fix is copied and queued on the map view, where the markers are created lazily and then
 * either placed at once or moved by a shared short animation. A null location, or dispose, queues
 * removal of all markers, and updateLocation, updateHeading and clearOverlays are synchronized on
 * the component.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgAltitudeMode;
import com.renlevex.libVisioMove.VgAnchorMode;
import com.renlevex.libVisioMove.VgAnimationChannels;
import com.renlevex.libVisioMove.VgAnimationDescriptor;
import com.renlevex.libVisioMove.VgAnimationDescriptorRefPtr;
import com.renlevex.libVisioMove.VgAnimationRefPtr;
import com.renlevex.libVisioMove.VgFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgIAnimationCallbackRefPtr;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgITextureRefPtr;
import com.renlevex.libVisioMove.VgIconMarkerDescriptor;
import com.renlevex.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgOrientation;
import com.renlevex.libVisioMove.VgOrientationType;
import com.renlevex.libVisioMove.VgPointDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPointRefPtr;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptorRefPtr;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.core.CameraConfig;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.AnimationRequestSignal;
import com.renlevex.visiomoveessential.internal.signals.LocationSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.VisibilitySignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.OverlayZOrders;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMELocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled by signal handlers, not the constructor. updateLocation checks only
 * application, so the scene and converter signals must already have set sceneLayers and converter
 * before any location arrives.
 */
@Component
public class LocationOverlay extends VgAfComponent implements com.renlevex.visiomoveessential.internal.interfaces.LocationOverlay {

    /**
     * Gates heading updates only. Clearing it removes the heading marker, while the location and
     * accuracy markers stay on the map.
     */
    private boolean visible = true;

    /**
     * Looked up by name on each ViewSignal. It supplies the placeholder icon and loads textures
     * asynchronously, so it must be set before any marker is created.
     */
    private ResourceManager resourceManager;

    private ThemeLoader themeLoader;
    /**
     * These stay zero until ResourcesLoadedSignal arrives and readThemeSizes copies them. Markers
     * created earlier request their textures with zero sizes.
     */
    private int iconWidth;
    private int iconHeight;
    private int iconPadding;

    /**
     * Maps a location's scene to the engine layer name that the markers are attached to.
     */
    private SceneLayerResolver sceneLayers;

    /**
     * Read by the heading handler: while heading.locked is set, azimuth updates are ignored.
     */
    private CameraConfig mapState;

    /**
     * The engine handle. It is null before the view signal and after dispose, and every create and
     * update method returns early while it is null.
     */
    private VgIApplication application;
    /**
     * Each point is null until it is first created successfully, and set back to null when
     * removed. Callers check isValid as well as null.
     */
    private VgPointRefPtr locationPoint;
    private VgPointRefPtr accuracyPoint;
    private VgPointRefPtr headingPoint;

    /**
     * Converts between model positions and engine positions, and measures the distance that
     * decides whether a move is animated.
     */
    private MapPositionHelper converter;

    private MapView mapView;

    private final float unitScale = 1.0f;
    /**
     * Used as the engine scale for the location and heading markers: 30 × 1 = 30.
     */
    private final float locationMarkerScale = 30.0f;
    /**
     * Constant-size distance for the location and heading markers (200 × 1). The accuracy marker
     * uses 0 instead, so it keeps its scaled size.
     */
    private final float markerConstantSize = 200.0f;
    /**
     * Visibility ramp shared by all three markers: fully visible from 0, starts fading at 900 and
     * is gone at 1000.
     */
    private final float rampStartVisible = 0.0f;
    private final float rampFullyVisible = 0.0f;
    private final float rampStartInvisible = 900.0f;
    private final float rampFullyInvisible = 1000.0f;
    private final float rampOffset = 0;

    /**
     * All real setup happens later in the signal handlers, so the markers and engine references
     * start empty.
     */
    public LocationOverlay(final VgAfStateMachine stateMachine, final JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    /**
     * Creates the heading marker on first use, then sets only the azimuth. If creation fails, for
     * example with no application, headingPoint stays null and the angle is dropped. Unlike
     * location fixes, this runs directly on the signal's thread, and synchronization orders it
     * against updateLocation and clearOverlays.
     */
    synchronized private void updateHeading(float angle) {
        createHeadingMarker();

        VgOrientation vgMOrientation = new VgOrientation();
        vgMOrientation.setMAzimuth(angle);
        if (headingPoint != null)
            headingPoint.setOrientation(vgMOrientation);
    }

    private void postLocation(final VMELocation vmeLocation) {
        // The copy is taken before queueing so that later changes to the caller's object cannot
        // alter the queued update. Without a map view the fix is dropped.
        final VMELocation clonedLocation = new VMELocation(vmeLocation);
        if (mapView == null) return;
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                updateLocation(clonedLocation);
            }
        });
    }

    /**
     * If themeLoader is null, the previous sizes (initially zero) are kept.
     */
    private void readThemeSizes() {
        if (themeLoader != null) {
            iconWidth = themeLoader.getIconWidth();
            iconHeight = themeLoader.getIconHeight();
            iconPadding = themeLoader.getIconPadding();
        }
    }

    /**
     * Runs from the map view's queue. It resolves the target layer, ensures the markers exist,
     * then moves every existing marker to the new position and layer, either at once or with one
     * shared animation.
     */
    synchronized private void updateLocation(VMELocation vmeLocation) {

        if (application == null) {
            return;
        }

        // A missing or invalid layer drops the whole fix, leaving the markers where they were.
        final String sceneId = sceneLayers.getLayerName(vmeLocation.getPosition().getScene());
        VgLayerRefPtr layer = application.editEngine()
            .editLayerManager().editLayer(sceneId);

        if (layer == null || !layer.isValid()) {
            return;
        }

        createLocationMarker();

        // The accuracy marker is created only for a positive accuracy. Once it exists, later fixes
        // still rescale it, so an accuracy of 0 gives it scale 0.
        if (vmeLocation.getAccuracy() > 0) {
            createAccuracyMarker();
        }

        // If the location marker could not be created, nothing moves. The heading and accuracy
        // markers are not updated either.
        if (locationPoint == null)
            return;

        // The start point is the marker's current position, read before any running animation is
        // stopped below, so a new fix that arrives mid-move continues from there.
        VgPosition oldPosition =
            converter.toGeoPosition(locationPoint.getPosition());
        VgPosition newPosition = converter.toVgPosition(vmeLocation.getPosition());
        // Markers use absolute altitude mode, so forcing 0 keeps every marker at that altitude
        // whatever the model position carries.
        newPosition.setMZOrAltitude(0);
        // Stays a null reference unless a move is animated. It is only attached and started when
        // doAnimation is true.
        VgAnimationRefPtr locationMarkerAnimation = VgAnimationRefPtr.getNull();
        boolean doAnimation = false;
        // A first placement has no layer and a scene change has a different layer name, so both
        // snap into place. For example, a distance of 0.05 snaps, while 0.3 animates.
        if (locationPoint.getLayer() != null && locationPoint.getLayer().isValid() && locationPoint.getLayer().getName().equals(layer.getName())) {

            // Animate only when staying on the same layer and actually moving
            doAnimation = !(converter.computeDistance(oldPosition, newPosition) < 0.1);
        }

        // A linear (non-cubic) interpolation from old to new position, over time 0 to 0.5,
        // matching the animation duration of 0.5.
        if (doAnimation) {
            VgAnimationDescriptorRefPtr animationDescriptor = VgAnimationDescriptor.create();

            VgVectorInterpolationFunctorDescriptorRefPtr animationPositionInterpInfo = VgVectorInterpolationFunctorDescriptor.create();
            animationPositionInterpInfo.setMStartTime(0.f);
            animationPositionInterpInfo.setMStartPosition(oldPosition);
            animationPositionInterpInfo.setMEndPosition(newPosition);
            animationPositionInterpInfo.setMEndTime(0.5f);
            animationDescriptor.setMDuration(0.5f);
            animationPositionInterpInfo.setMCubic(false);
            // The functor drives only the position channel, so orientation and scale are not
            // animated.
            animationDescriptor.getMFunctorDescriptors().set(VgAnimationChannels.getMscPositionChannel(), new VgFunctorDescriptorRefPtr(animationPositionInterpInfo));
            // A single animation instance is shared by all three points below, so they move in
            // step.
            locationMarkerAnimation = application.editEngine().editInstanceFactory().instantiate(animationDescriptor);
            // After instantiation, the descriptor's position references and wrappers are released.
            // The callback is cleared only when one was set.
            animationPositionInterpInfo.getMStartPosition().setMSRS(VgSRSConstRefPtr.getNull());
            animationPositionInterpInfo.getMEndPosition().setMSRS(VgSRSConstRefPtr.getNull());
            animationPositionInterpInfo.set(null);
            if (animationDescriptor.getMCallback() != null && animationDescriptor.getMCallback().isValid()) {
                animationDescriptor.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            }
            animationDescriptor.set(null);
        }

        if (locationPoint != null && locationPoint.isValid()) {
            VgAnimationRefPtr currentLocationMarkerAnimation =
                locationPoint.editAnimation("LocationOverlayAnimation");
            if (currentLocationMarkerAnimation != null
                && currentLocationMarkerAnimation.isValid()
                && currentLocationMarkerAnimation.isPlaying()) {

                // Stops a still-playing move before a new animation or position replaces it.
                currentLocationMarkerAnimation.stop();
            }
            if (doAnimation) {
                locationPoint.setAnimation("LocationOverlayAnimation", locationMarkerAnimation);
            } else {
                // Places the marker directly when not animating: on first placement, on a layer
                // change, or on a tiny move.
                locationPoint.setPosition(newPosition);
            }
            // The layer is set after the position or animation, which moves the marker to the new
            // scene's layer.
            locationPoint.setLayer(layer);
        }

        if (accuracyPoint != null && accuracyPoint.isValid()) {
            if (doAnimation) {
                accuracyPoint.setAnimation("LocationOverlayAnimation", locationMarkerAnimation);
            } else {
                accuracyPoint.setPosition(newPosition);
            }
            accuracyPoint.setLayer(layer);
            // The scale is twice the reported accuracy: an accuracy of 5 gives scale 10, which
            // replaces the creation-time scale of 1.
            accuracyPoint.setScale((float) (vmeLocation.getAccuracy() * 2f));
        }

        if (headingPoint != null && headingPoint.isValid()) {
            if (doAnimation) {
                headingPoint.setAnimation("LocationOverlayAnimation", locationMarkerAnimation);
            } else {
                headingPoint.setPosition(newPosition);
            }
            headingPoint.setLayer(layer);
        }

        if (doAnimation) {
            // Started only after all points have the animation attached, so they begin together.
            locationMarkerAnimation.start();
        }

        // Clears the spatial-reference references held by the temporary positions once they have
        // been used.
        if (oldPosition != null) {
            oldPosition.setMSRS(VgSRSConstRefPtr.getNull());
        }

        if (newPosition != null) {
            newPosition.setMSRS(VgSRSConstRefPtr.getNull());
        }
    }

    /**
     * Builds a descriptor, instantiates the point, releases the descriptors and keeps the point
     * only if it is valid. It then swaps the placeholder for the real icon asynchronously. A
     * failure leaves locationPoint null, so the next fix tries again.
     */
    private void createLocationMarker() {
        if (application == null) {
            return;
        }

        // Nothing to do if the location point already exists.
        if (locationPoint != null && locationPoint.isValid()) return;

        // Create the location point.
        VgPointDescriptorRefPtr pointDescriptor = VgPointDescriptor.create();

        pointDescriptor.setMAltitudeMode(VgAltitudeMode.eAbsolute);
        pointDescriptor.setMGeometryConstantSizeDistance(markerConstantSize * unitScale);
        pointDescriptor.setMVisibilityRampStartVisible(rampStartVisible);
        pointDescriptor.setMVisibilityRampFullyVisible(rampFullyVisible);
        pointDescriptor.setMVisibilityRampStartInvisible(rampStartInvisible);
        pointDescriptor.setMVisibilityRampFullyInvisible(rampFullyInvisible);
        // With a bottom-center anchor, the icon's lower edge sits on the location.
        pointDescriptor.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);

        VgIconMarkerDescriptorRefPtr iconDescriptor = VgIconMarkerDescriptor.create();

        // The placeholder makes the point drawable before the real texture finishes loading.
        iconDescriptor.setMIcon(resourceManager.getPlaceholderTexture());
        VgMarkerDescriptorRefPtr marker = new VgMarkerDescriptorRefPtr(iconDescriptor);
        pointDescriptor.getMMarkerDescriptors().add(marker);

        final OverlayZOrders.OverlayZOrder zOrder = OverlayZOrders.OverlayZOrder.LOCATION_MARKER_OVERLAY;
        // Each of the three markers gets its own z index from OverlayZOrders, and all are drawn on
        // top.
        pointDescriptor.setMZIndex(zOrder.getZIndex());

        pointDescriptor.setMDrawOnTop(true);

        pointDescriptor.setMScale(locationMarkerScale * unitScale);

        VgPointRefPtr point = application.editEngine().editInstanceFactory().instantiate(pointDescriptor);

        // Release the descriptors' native references.
        pointDescriptor.getMPosition().setMSRS(VgSRSConstRefPtr.getNull());
        iconDescriptor.set(null);
        marker.set(null);
        pointDescriptor.set(null);

        if (point != null && point.isValid()) {
            locationPoint = point;
            // Overrides the marker image
            resourceManager.loadTexture(R.drawable.vme_marker_position, iconPadding, iconHeight, iconWidth, new ResourceManager.TextureCallback() {
                @Override
                public void onTextureLoaded(VgITextureRefPtr texture) {
                    if (texture != null && texture.isValid()) {
                        // Marker index 0 is the only marker added to the descriptor. The callback
                        // reads the field when it fires, not when the request is made.
                        locationPoint.editMarker(0).asIconMarker().setIcon(texture);
                    }
                }
            });
        }
    }

    /**
     * Follows the same steps as the location marker, but with constant-size distance 0, a centered
     * anchor, a fixed orientation on all axes and an initial scale of 1 that every fix overwrites.
     */
    private void createAccuracyMarker() {
        if (application == null) {
            return;
        }

        // Nothing to do if the accuracy point already exists.
        if (accuracyPoint != null && accuracyPoint.isValid()) return;

        // Create the accuracy point.
        VgPointDescriptorRefPtr pointDescriptor = VgPointDescriptor.create();

        pointDescriptor.setMAltitudeMode(VgAltitudeMode.eAbsolute);
        pointDescriptor.setMGeometryConstantSizeDistance(0);
        pointDescriptor.setMVisibilityRampStartVisible(rampStartVisible);
        pointDescriptor.setMVisibilityRampFullyVisible(rampFullyVisible);
        pointDescriptor.setMVisibilityRampStartInvisible(rampStartInvisible);
        pointDescriptor.setMVisibilityRampFullyInvisible(rampFullyInvisible);
        pointDescriptor.setMAnchorPosition(VgAnchorMode.eVgCenter);

        VgIconMarkerDescriptorRefPtr iconDescriptor = VgIconMarkerDescriptor.create();

        iconDescriptor.setMIcon(resourceManager.getPlaceholderTexture());
        VgMarkerDescriptorRefPtr marker = new VgMarkerDescriptorRefPtr(iconDescriptor);
        pointDescriptor.getMMarkerDescriptors().add(marker);

        final OverlayZOrders.OverlayZOrder zOrder = OverlayZOrders.OverlayZOrder.LOCATION_MARKER_ACCURACY_OVERLAY;
        pointDescriptor.setMZIndex(zOrder.getZIndex());

        pointDescriptor.setMDrawOnTop(true);

        // Placeholder scale only. updateLocation sets the real scale from the accuracy on each
        // fix.
        float scale = 1f;
        pointDescriptor.setMScale(scale);

        // Fixes heading, pitch and roll orientation for the marker.
        pointDescriptor.setMHeadingOrientationType(VgOrientationType.eVgOrientationFixed);
        pointDescriptor.setMPitchOrientationType(VgOrientationType.eVgOrientationFixed);
        pointDescriptor.setMRollOrientationType(VgOrientationType.eVgOrientationFixed);

        VgPointRefPtr point = application.editEngine().editInstanceFactory().instantiate(pointDescriptor);

        // Release the descriptors' native references.
        pointDescriptor.getMPosition().setMSRS(VgSRSConstRefPtr.getNull());
        iconDescriptor.set(null);
        marker.set(null);
        pointDescriptor.set(null);

        if (point != null && point.isValid()) {
            accuracyPoint = point;
            // Overrides the marker image
            resourceManager.loadTexture(R.drawable.vme_marker_location_accuracy, iconHeight, iconHeight, iconHeight, new ResourceManager.TextureCallback() {
                @Override
                public void onTextureLoaded(VgITextureRefPtr texture) {
                    if (texture != null && texture.isValid()) {
                        accuracyPoint.editMarker(0).asIconMarker().setIcon(texture);
                    }
                }
            });
        }
    }

    /**
     * Created lazily by updateHeading, not by location fixes. It follows the location marker
     * setup, with a centered anchor and a fixed orientation, and updateHeading then sets its
     * azimuth directly.
     */
    private void createHeadingMarker() {
        if (application == null) {
            return;
        }

        // Nothing to do if the heading point already exists.
        if (headingPoint != null && headingPoint.isValid()) return;

        // Create the heading point.
        VgPointDescriptorRefPtr pointDescriptor = VgPointDescriptor.create();

        pointDescriptor.setMAltitudeMode(VgAltitudeMode.eAbsolute);
        pointDescriptor.setMGeometryConstantSizeDistance(markerConstantSize * unitScale);
        pointDescriptor.setMVisibilityRampStartVisible(rampStartVisible);
        pointDescriptor.setMVisibilityRampFullyVisible(rampFullyVisible);
        pointDescriptor.setMVisibilityRampStartInvisible(rampStartInvisible);
        pointDescriptor.setMVisibilityRampFullyInvisible(rampFullyInvisible);
        pointDescriptor.setMAnchorPosition(VgAnchorMode.eVgCenter);


        VgIconMarkerDescriptorRefPtr iconDescriptor = VgIconMarkerDescriptor.create();

        iconDescriptor.setMIcon(resourceManager.getPlaceholderTexture());
        VgMarkerDescriptorRefPtr marker = new VgMarkerDescriptorRefPtr(iconDescriptor);
        pointDescriptor.getMMarkerDescriptors().add(marker);

        final OverlayZOrders.OverlayZOrder zOrder = OverlayZOrders.OverlayZOrder.LOCATION_MARKER_HEADING_OVERLAY;
        pointDescriptor.setMZIndex(zOrder.getZIndex());

        pointDescriptor.setMDrawOnTop(true);

        pointDescriptor.setMScale(locationMarkerScale * unitScale);

        pointDescriptor.setMHeadingOrientationType(VgOrientationType.eVgOrientationFixed);
        pointDescriptor.setMPitchOrientationType(VgOrientationType.eVgOrientationFixed);
        pointDescriptor.setMRollOrientationType(VgOrientationType.eVgOrientationFixed);

        VgPointRefPtr point = application.editEngine().editInstanceFactory().instantiate(pointDescriptor);

        // Release the descriptors' native references.
        pointDescriptor.getMPosition().setMSRS(VgSRSConstRefPtr.getNull());
        iconDescriptor.set(null);
        marker.set(null);
        pointDescriptor.set(null);

        if (point != null && point.isValid()) {
            headingPoint = point;
            // Overrides the marker image
            resourceManager.loadTexture(R.drawable.vme_marker_location_heading, iconHeight, iconHeight, iconHeight, new ResourceManager.TextureCallback() {
                @Override
                public void onTextureLoaded(VgITextureRefPtr texture) {
                    if (texture != null && texture.isValid()) {
                        headingPoint.editMarker(0).asIconMarker().setIcon(texture);
                    }
                }
            });
        }
    }

    /**
     * Queued on the map view so that removal runs after any location updates already waiting
     * there. Without a map view, nothing is cleared.
     */
    private void clearOverlaysAsync() {
        if (mapView == null) return;
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                clearOverlays();
            }
        });
    }

    /**
     * Synchronized so that removal cannot interleave with a location or heading update.
     */
    synchronized private void clearOverlays() {
        removeLocationMarker();
        removeHeadingMarker();
        removeAccuracyMarker();
    }

    /**
     * Detaches the point from its layer and clears the named animation before releasing it.
     * Nulling the field makes createLocationMarker build a new point. A non-null but invalid point
     * is left untouched, and the create method still replaces it because it checks validity.
     */
    private void removeLocationMarker() {
        if (locationPoint != null && locationPoint.isValid()) {

            locationPoint.setLayer(VgLayerRefPtr.getNull());
            locationPoint.setAnimation("LocationOverlayAnimation", VgAnimationRefPtr.getNull());
            locationPoint.set(null);
            locationPoint = null;
        }
    }

    private void removeAccuracyMarker() {
        if (accuracyPoint != null && accuracyPoint.isValid()) {

            accuracyPoint.setLayer(VgLayerRefPtr.getNull());
            accuracyPoint.setAnimation("LocationOverlayAnimation", VgAnimationRefPtr.getNull());
            accuracyPoint.set(null);
            accuracyPoint = null;
        }
    }

    private void removeHeadingMarker() {
        if (headingPoint != null && headingPoint.isValid()) {

            headingPoint.setLayer(VgLayerRefPtr.getNull());
            headingPoint.setAnimation("LocationOverlayAnimation", VgAnimationRefPtr.getNull());
            headingPoint.set(null);
            headingPoint = null;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Setting true does not recreate anything: the next heading signal rebuilds the heading
        // marker.
        this.visible = visible;

        if (!visible) {
            // Runs directly rather than through the map view queue, and only the heading marker is
            // removed.
            removeHeadingMarker();
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void dispose() {
        // Without a map view the method returns here, so application stays set. Otherwise removal
        // is queued and application is nulled, which makes any location update that was queued
        // earlier return early.
        super.dispose();
        if (mapView == null) return;

        clearOverlaysAsync();
        application = null;
    }

    /**
     * Uses values[0] as the azimuth. The angle is ignored while the camera heading is locked,
     * while the overlay is hidden, or before the scene signal has supplied mapState.
     */
    @SignalHandler(signal = AnimationRequestSignal.class)
    public class HeadingSignalHandler extends VgAfSignalHandler {
        public void process(AnimationRequestSignal signal) {
            if (mapState != null && !mapState.heading.locked && visible) {
                float angle = signal.values[0];
                updateHeading(angle);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            process((AnimationRequestSignal) signal);
        }
    }

    @SignalHandler(signal = LocationSignal.class)
    public class LocationUpdateHandler extends VgAfSignalHandler {
        public void process(LocationSignal signal) {
            // A null location queues removal of all markers. Any other location is queued as an
            // update.
            if (signal.location != null) {
                postLocation(signal.location);
            } else {
                clearOverlaysAsync();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            process((LocationSignal) signal);
        }
    }

    @SignalHandler(signal = ViewSignal.class)
    public class ViewSignalHandler extends VgAfSignalHandler {
        public void process(ViewSignal signal) {
            // Each view signal replaces the engine, map view and resource manager. Markers created
            // earlier keep their old fields.
            application = signal.application;
            resourceManager = (ResourceManager) LocationOverlay.this.mStateMachine.getComponent("resourceManager");
            mapView = signal.mapView;
        }

        @Override
        public void handleSignal(Object signal) {
            process((ViewSignal) signal);
        }
    }

    @SignalHandler(signal = ResourcesLoadedSignal.class)
    public class ThemeSignalHandler extends VgAfSignalHandler {
        public void process(ResourcesLoadedSignal signal) {
            // Fetches the theme component by name and copies its icon sizes. Sizes only affect
            // textures requested after this point.
            themeLoader = (ThemeLoader) LocationOverlay.this.mStateMachine.getComponent("themeLoader");
            readThemeSizes();
        }

        @Override
        public void handleSignal(Object signal) {
            process((ResourcesLoadedSignal) signal);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class SceneSignalHandler extends VgAfSignalHandler {
        public void process(SceneSignal signal) {
            // Provides the layer resolver and camera config needed by updateLocation and the
            // heading handler.
            sceneLayers = signal.sceneLayerResolver;
            mapState = signal.cameraConfig;
        }

        @Override
        public void handleSignal(Object signal) {
            process((SceneSignal) signal);
        }
    }

    @SignalHandler(signal = VisibilitySignal.class)
    public class VisibilitySignalHandler extends VgAfSignalHandler {
        public void process(VisibilitySignal signal) {
            // Removes only the heading marker and leaves the visible flag unchanged, so a later
            // heading signal recreates the marker.
            if (!signal.visible) {
                removeHeadingMarker();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            process((VisibilitySignal) signal);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class ProjectorSignalHandler extends VgAfSignalHandler {
        public void process(PositionConverterSignal signal) {
            // Replaces the converter used for all later position conversions and distance checks.
            converter = signal.converter;
        }

        @Override
        public void handleSignal(Object signal) {
            process((PositionConverterSignal) signal);
        }
    }
}
