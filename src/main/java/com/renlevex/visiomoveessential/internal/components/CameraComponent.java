/*
 * Drives the map camera in response to framework signals. Setup signals inject the map view, POI
 * registry, position helper, boundary controller and scene config, and these must arrive before a
 * camera request can be handled. A CameraStateSignal is run on the map view's event queue. There
 * it is merged into the stored camera update, and its targets, pitch, heading and distance range
 * are resolved into one viewpoint. That viewpoint is then applied either at once or as a cubic
 * position-and-orientation animation. The merged update and the distance limits carry over between
 * requests, and resetTo2D clears the update after a non-animated move or when an animation
 * finishes. Frame-drawn signals record the latest camera context and broadcast a change notice
 * when it differs.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.os.Handler;
import android.os.Looper;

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
import com.renlevex.libVisioMove.VgIAnimationCallback;
import com.renlevex.libVisioMove.VgIAnimationCallbackRefPtr;
import com.renlevex.libVisioMove.VgICamera;
import com.renlevex.libVisioMove.VgIViewPoint;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgQuaternionInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgQuaternionInterpolationFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptor;
import com.renlevex.libVisioMove.VgVectorInterpolationFunctorDescriptorRefPtr;
import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.controllers.CameraController;
import com.renlevex.visiomoveessential.internal.core.AutoDistanceRange;
import com.renlevex.visiomoveessential.internal.core.CameraConfig;
import com.renlevex.visiomoveessential.internal.core.ClampedCameraPitch;
import com.renlevex.visiomoveessential.internal.core.CurrentHeading;
import com.renlevex.visiomoveessential.internal.core.CurrentPitch;
import com.renlevex.visiomoveessential.internal.core.DefaultDistanceRange;
import com.renlevex.visiomoveessential.internal.core.DefaultPitch;
import com.renlevex.visiomoveessential.internal.core.FixedDistanceRange;
import com.renlevex.visiomoveessential.internal.core.HeadingValue;
import com.renlevex.visiomoveessential.internal.core.PitchScaledDistanceRange;
import com.renlevex.visiomoveessential.internal.core.PlaceHeadingFactory;
import com.renlevex.visiomoveessential.internal.core.ViewPointSnapshot;
import com.renlevex.visiomoveessential.internal.core.ViewpointState;
import com.renlevex.visiomoveessential.internal.signals.AnimationRequestSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraChangedSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraContextRequest;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.ConstraintsSignal;
import com.renlevex.visiomoveessential.internal.signals.FrameDrawnSignal;
import com.renlevex.visiomoveessential.internal.signals.GestureSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMECameraContext;
import com.renlevex.visiomoveessential.models.VMECameraDistanceRange;
import com.renlevex.visiomoveessential.models.VMECameraHeading;
import com.renlevex.visiomoveessential.models.VMECameraPitch;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMECameraUpdateBuilder;
import com.renlevex.visiomoveessential.models.VMEPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class CameraComponent extends VgAfComponent implements CameraController {

    /**
     * Supplied by ViewSignal; nearly every method returns early or does nothing while it is null.
     */
    private MapView mapView;
    private PoiRegistry poiRegistry;
    private CameraStateSignal cameraState;
    /**
     * Update accumulated across requests by updateCameraUpdate; resetTo2D sets it back to null so
     * the next request is merged from scratch.
     */
    private VMECameraUpdate cameraUpdate;
    private MapPositionHelper positionHelper;
    private BoundaryController boundaryController;
    private ViewpointState viewpointState;
    private CameraConfig cameraConfig;
    private VMECameraContext cameraContext;
    /**
     * Position taken from the last FrameDrawnSignal whose context differed from the stored one;
     * null until then.
     */
    private VgPosition cameraPosition;

    /**
     * NaN means no limit has been set yet. AutoDistanceRange fills only NaN limits, so once set
     * they persist across requests until another range type overwrites them.
     */
    private double minDistance = Double.NaN;
    private double maxDistance = Double.NaN;
    /**
     * Last animation handed to the animation manager; moveTo and cancelAnimation detach it before
     * another one is installed or on dispose.
     */
    private VgAnimationRefPtr cameraAnimation = null;

    /**
     * Reported through getMoveReason; gestures reset it to GESTURE and each applied camera state
     * replaces it with the signal's reason.
     */
    private VMECameraMoveReason moveReason = VMECameraMoveReason.GESTURE;

    public CameraComponent(VgAfStateMachine iStateMachine, JSONObject iJsonData) throws JSONException {
        super(iStateMachine, iJsonData);
    }

    /**
     * Comparisons with NaN are false, so while a limit is unset the input passes through; with
     * limits 50 and 200, an input of 30 becomes 50 and 250 becomes 200.
     */
    private double clampDistance(double distance) {
        if (distance < minDistance) {
            return minDistance;
        }
        if (distance > maxDistance) {
            return maxDistance;
        }
        return distance;
    }

    /**
     * Used when a request has no resolvable targets. It keeps the camera's current position,
     * clamps its altitude to the distance limits and applies the requested pitch and heading.
     */
    private VgIViewPoint createViewpoint(double pitch, double heading) {
        if (mapView == null) {
            return null;
        }
        VgICamera iCamera = mapView.getApplication().editEngine().editCamera();
        VgIViewPoint iViewPoint = new VgIViewPoint();
        VgPosition position = iCamera.getPosition();
        position.setMZOrAltitude(
                clampDistance(iCamera.getPosition().getMZOrAltitude())
        );
        iViewPoint.setMPosition(position);
        iViewPoint.setMHeading(heading);
        iViewPoint.setMPitch(pitch);
        // The engine position is converted to geographic coordinates before it is stored in the
        // viewpoint, the same form createViewpointFromPositions produces.
        VgPosition geoPosition = positionHelper.toGeoPosition(iViewPoint.getMPosition());
        iViewPoint.setMPosition(geoPosition);
        if (geoPosition != null) {
            // Each temporary position has its SRS reference released with setMSRS(getNull) once it
            // has been used; the same release step recurs throughout this class.
            geoPosition.setMSRS(VgSRSConstRefPtr.getNull());
        }
        return iViewPoint;
    }

    /**
     * Asks the engine for a viewpoint that frames every position inside the update's padding,
     * using the current distance limits. It returns null when the result falls outside the
     * boundary controller's region, so no move happens.
     */
    private VgIViewPoint createViewpointFromPositions(VgPositionVector iPositionVector,
                                                      double pitch, double heading) {
        if (mapView == null) {
            return null;
        }
        VgICamera iCamera = mapView.getApplication().editEngine().editCamera();
        VgIViewPoint iViewPoint = iCamera.getViewpointFromPositions(iPositionVector,
                cameraUpdate.getPaddingTop(), cameraUpdate.getPaddingBottom(),
                cameraUpdate.getPaddingLeft(), cameraUpdate.getPaddingRight(),
                pitch, heading, minDistance, maxDistance);

        VgPosition iGeoPositionVector = positionHelper.toGeoPosition(iViewPoint.getMPosition());
        iViewPoint.setMPosition(iGeoPositionVector);
        if (iGeoPositionVector != null) {
            iGeoPositionVector.setMSRS(VgSRSConstRefPtr.getNull());
        }

        ViewPointSnapshot snapshot = new ViewPointSnapshot(iViewPoint);
        // A null result here makes buildViewpointState return null, and the camera-state handler
        // then skips the move entirely.
        if (!boundaryController.isViewPointInside(snapshot)) {
            return null;
        }
        return iViewPoint;
    }

    /**
     * Turns the update's targets into engine positions. A String is looked up as a POI id and
     * skipped if it is unknown. A VMEPosition is converted and skipped if conversion yields null.
     * Any other type is ignored.
     */
    private VgPositionVector collectTargetPositions(VMECameraUpdate update) {
        VgPositionVector positions = new VgPositionVector();
        for (Object target : update.getTargets()) {
            if (target instanceof String) {
                String poiUid = (String) target;
                VgPOIDescriptor vgPOIDescriptor = poiRegistry.getPoiDescriptor(poiUid);
                if (vgPOIDescriptor != null) {
                    for (int i = 0; i < vgPOIDescriptor.getMBoundingPositions().size(); i++) {
                        VgPosition position = new VgPosition(
                                vgPOIDescriptor.getMBoundingPositions().get(i));
                        positions.add(position);
                        position.setMSRS(VgSRSConstRefPtr.getNull());
                    }
                    // For a POI with several bounding positions, each corner is added a second
                    // time at the POI centre's altitude. A four-corner POI therefore contributes
                    // eight positions, while a single-point POI contributes one.
                    if (vgPOIDescriptor.getMBoundingPositions().size() > 1) {
                        for (int i = 0; i < vgPOIDescriptor.getMBoundingPositions().size(); i++) {
                            VgPosition position = new VgPosition(
                                    vgPOIDescriptor.getMBoundingPositions().get(i));
                            position.setMZOrAltitude(vgPOIDescriptor.getMCenter()
                                    .getMZOrAltitude());
                            positions.add(position);
                            position.setMSRS(VgSRSConstRefPtr.getNull());
                        }
                    }
                }
            } else if (target instanceof VMEPosition) {
                VgPosition position = positionHelper.toVgPosition((VMEPosition) target);
                if (position != null) {
                    positions.add(position);
                    position.setMSRS(VgSRSConstRefPtr.getNull());
                }
            }
        }
        return positions;
    }

    /**
     * A null on either side returns the other one unchanged. Otherwise the new update wins
     * wherever it carries a value. Empty targets, CurrentPitch, CurrentHeading and
     * AutoDistanceRange all mean the base value is kept.
     */
    public static VMECameraUpdate mergeUpdates(VMECameraUpdate baseUpdate,
                                               VMECameraUpdate newUpdate) {
        if (newUpdate == null) {
            return baseUpdate;
        } else if (baseUpdate == null) {
            return newUpdate;
        } else {

            List targets = newUpdate.getTargets().size() > 0 ? newUpdate.getTargets()
                    : baseUpdate.getTargets();
            // The base is chosen only when both values are equal, so the view mode and each
            // padding below end up with the new update's value.
            VMEViewMode viewMode = newUpdate.getViewMode() != baseUpdate.getViewMode() ?
                    newUpdate.getViewMode() : baseUpdate.getViewMode();
            int paddingTop = newUpdate.getPaddingTop() != baseUpdate.getPaddingTop()
                    ? newUpdate.getPaddingTop() : baseUpdate.getPaddingTop();
            int paddingBottom = newUpdate.getPaddingBottom() != baseUpdate.getPaddingBottom()
                    ? newUpdate.getPaddingBottom() : baseUpdate.getPaddingBottom();
            int paddingLeft = newUpdate.getPaddingLeft() != baseUpdate.getPaddingLeft()
                    ? newUpdate.getPaddingLeft() : baseUpdate.getPaddingLeft();
            int paddingRight = newUpdate.getPaddingRight() != baseUpdate.getPaddingRight()
                    ? newUpdate.getPaddingRight() : baseUpdate.getPaddingRight();
            VMECameraPitch pitch = newUpdate.getPitch() instanceof CurrentPitch
                    ? baseUpdate.getPitch() : newUpdate.getPitch();
            VMECameraHeading heading = newUpdate.getHeading() instanceof CurrentHeading
                    ? baseUpdate.getHeading() : newUpdate.getHeading();
            VMECameraDistanceRange distanceRange = newUpdate.getDistanceRange() instanceof AutoDistanceRange
                    ? baseUpdate.getDistanceRange() : newUpdate.getDistanceRange();

            return new VMECameraUpdateBuilder()
                    .setTargets(targets)
                    .setViewMode(viewMode)
                    .setPaddingTop(paddingTop)
                    .setPaddingBottom(paddingBottom)
                    .setPaddingLeft(paddingLeft)
                    .setPaddingRight(paddingRight)
                    .setPitch(pitch)
                    .setHeading(heading)
                    .setDistanceRange(distanceRange)
                    .build();
        }
    }

    /**
     * Starts from the camera's current heading, which is also the result for unrecognised heading
     * types and for a place id the registry does not know. A known place supplies its own stored
     * heading.
     */
    private Double resolveHeading(VMECameraHeading cameraHeading, VgICamera iCamera) {
        double heading = iCamera.getHeading();
        if (cameraHeading instanceof CurrentHeading) {
            heading = iCamera.getHeading();
        } else if (cameraHeading instanceof PlaceHeadingFactory) {
            PlaceHeadingFactory pof = (PlaceHeadingFactory) cameraHeading;
            VgPOIDescriptor poi = poiRegistry.getPoiDescriptor(pof.getPlaceId());
            if (poi != null) {
                heading = poi.getMHeading();
            }
        } else if (cameraHeading instanceof HeadingValue) {
            HeadingValue headingValue = (HeadingValue) cameraHeading;
            heading = headingValue.getHeading();
        }
        return heading;
    }

    /**
     * Starts from the camera's current pitch, which is also kept for unrecognised pitch types.
     * DefaultPitch reads the scene config, so cameraConfig must be set by then.
     */
    private Double resolvePitch(VMECameraPitch cameraPitch, VgICamera iCamera) {
        double pitch = iCamera.getPitch();
        if (cameraPitch instanceof CurrentPitch) {
            pitch = iCamera.getPitch();
        } else if (cameraPitch instanceof DefaultPitch) {
            pitch = cameraConfig.pitchConfig.defaultPitch;
        } else if (cameraPitch instanceof ClampedCameraPitch) {
            ClampedCameraPitch clamped = (ClampedCameraPitch) cameraPitch;
            pitch = clamped.getPitch();
        }
        return pitch;
    }

    /**
     * Replaces each camera-focal-point marker with the camera's current geographic position. If
     * that position cannot be computed, the marker is dropped rather than left in the list.
     */
    private List<?> resolveTargets(List<?> targets) {
        List<Object> resolvedTargets = new ArrayList<>();
        for (int i = 0; i < targets.size(); i++) {
            Object target = targets.get(i);
            // This is a value comparison with equals(). It matches any String with this content,
            // whether it is the interned constant or a string built at runtime.
            if ("CAMERA_FOCAL_POINT".equals(target)) {
                if (currentPosition() != null) {
                    target = currentPosition();
                } else {
                    continue;
                }
            }
            resolvedTargets.add(target);
        }
        return resolvedTargets;
    }

    /**
     * Animated moves interpolate from the camera's current viewpoint to the target. Non-animated
     * moves switch back to the 2D manipulator, clear the stored update and set the viewpoint
     * directly.
     */
    private void moveTo(
            final VgIViewPoint viewPoint,
            final float duration, final boolean animated) {
        if (mapView == null) {
            return;
        }
        if (animated) {
            final VgICamera iCamera = mapView.getApplication().editEngine().editCamera();
            final VgIViewPoint iCameraViewpoint = iCamera.getViewpoint();
            final VgVectorInterpolationFunctorDescriptorRefPtr iPositionInterpolationFunctorDescriptor =
                    VgVectorInterpolationFunctorDescriptor.create();
            iPositionInterpolationFunctorDescriptor.setMStartPosition(iCameraViewpoint.getMPosition());
            iPositionInterpolationFunctorDescriptor.setMEndPosition(viewPoint.getMPosition());
            iPositionInterpolationFunctorDescriptor.setMCubic(true);
            // Create the animation descriptor
            final VgAnimationDescriptorRefPtr iAnimationDesc = VgAnimationDescriptor.create();
            // Set the duration
            iAnimationDesc.setMDuration(duration);
            // The position channel uses cubic interpolation between the current and target
            // positions over the given duration in the same units cameraState.duration uses.
            iAnimationDesc.getMFunctorDescriptors().set(VgAnimationChannels.getMscPositionChannel(),
                    new VgFunctorDescriptorRefPtr(iPositionInterpolationFunctorDescriptor));

            // Set a callback that will be triggered when animation will end.
            iAnimationDesc.setMCallback(new VgIAnimationCallbackRefPtr(
                    new AnimationFinishCallback(cameraState.animationCallback)));

            // interpolation of camera angles for orientation
            final VgQuaternionInterpolationFunctorDescriptorRefPtr iOrientationInterpolationFunctorDescriptor =
                    VgQuaternionInterpolationFunctorDescriptor.create();
            // Use Quaternion interpolation
            iOrientationInterpolationFunctorDescriptor.setMCubic(true);
            // Defines start orientation. Where interpolation starts from.
            iOrientationInterpolationFunctorDescriptor.getMStartOrientation().setMAzimuth(
                    (float) iCameraViewpoint.getMHeading());
            iOrientationInterpolationFunctorDescriptor.getMStartOrientation().setMPitch(
                    (float) iCameraViewpoint.getMPitch());
            // Roll is fixed at zero at both ends, so only heading (azimuth) and pitch are
            // interpolated.
            iOrientationInterpolationFunctorDescriptor.getMStartOrientation().setMRoll(0f);
            // Defines end orientation, Where interpolation ends.
            iOrientationInterpolationFunctorDescriptor.getMEndOrientation().setMAzimuth(
                    (float) viewPoint.getMHeading());
            iOrientationInterpolationFunctorDescriptor.getMEndOrientation().setMPitch(
                    (float) viewPoint.getMPitch());
            iOrientationInterpolationFunctorDescriptor.getMEndOrientation().setMRoll(0f);

            iAnimationDesc.getMFunctorDescriptors().set(VgAnimationChannels.getMscOrientationChannel(),
                    new VgFunctorDescriptorRefPtr(iOrientationInterpolationFunctorDescriptor));

            // Any earlier camera animation is detached from the manager before the new one is
            // instantiated and installed.
            if (cameraAnimation != null) {
                mapView.getApplication().editEngine().editAnimationManager().setCameraAnimation(
                        VgAnimationRefPtr.getNull());
            }
            // Instantiate the animator.
            cameraAnimation = mapView.getApplication().editEngine().editInstanceFactory().instantiate(iAnimationDesc);

            mapView.getApplication().editEngine().editAnimationManager().setCameraAnimation(cameraAnimation);

            // Setup the animation manipulator
            mapView.getApplication().editManipulatorManager().selectManipulator("animation");
            // Launch the animator.
            cameraAnimation.start();

            // This release of the descriptors runs only after instantiate and start, so the
            // running animation has already been built from them.
            iPositionInterpolationFunctorDescriptor.getMStartPosition().setMSRS(VgSRSConstRefPtr.getNull());
            iPositionInterpolationFunctorDescriptor.getMEndPosition().setMSRS(VgSRSConstRefPtr.getNull());
            iPositionInterpolationFunctorDescriptor.set(null);
            iOrientationInterpolationFunctorDescriptor.set(null);
            if (iAnimationDesc.getMCallback() != null && iAnimationDesc.getMCallback().isValid()) {
                iAnimationDesc.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            }
            iAnimationDesc.getMFunctorDescriptors().set(VgAnimationChannels.getMscOrientationChannel(),
                    VgFunctorDescriptorRefPtr.getNull());
            iAnimationDesc.set(null);
        } else {
            resetTo2D();
            mapView.getApplication().editEngine().editCamera().setViewpoint(viewPoint);
        }
    }

    private void setCameraState(CameraStateSignal cameraState) {
        this.cameraState = cameraState;
    }

    /**
     * pitch is used only by PitchScaledDistanceRange. Fixed and pitch-scaled ranges are clamped
     * into the boundary altitudes, and DefaultDistanceRange takes those altitudes directly.
     */
    private void applyDistanceRange(VMECameraDistanceRange distanceRange, Double pitch) {

        if (distanceRange instanceof AutoDistanceRange) {
            if (Double.isNaN(minDistance)) {
                minDistance = boundaryController.minAltitude;
            }
            if (Double.isNaN(maxDistance)) {
                maxDistance = boundaryController.maxAltitude;
            }
        } else if (distanceRange instanceof PitchScaledDistanceRange) {
            // Pitch is in degrees: at 30 degrees the factor is 0.5, so a range of 100 to 400
            // becomes 50 to 200 before clamping; at 90 degrees it is left as is.
            double factor = Math.abs(Math.sin(pitch * Math.PI / 180));
            PitchScaledDistanceRange fixedDistanceRange = (PitchScaledDistanceRange) distanceRange;
            minDistance = factor * fixedDistanceRange.getMinDistance();
            maxDistance = factor * fixedDistanceRange.getMaxDistance();
            clampZoomLimits();
        } else if (distanceRange instanceof FixedDistanceRange) {
            FixedDistanceRange fixedDistanceRange = (FixedDistanceRange) distanceRange;
            minDistance = fixedDistanceRange.getMinDistance();
            maxDistance = fixedDistanceRange.getMaxDistance();
            clampZoomLimits();
        } else if (distanceRange instanceof DefaultDistanceRange) {
            minDistance = boundaryController.minAltitude;
            maxDistance = boundaryController.maxAltitude;
        }
    }

    /**
     * Any gesture marks later camera changes as gesture-driven until a CameraStateSignal supplies
     * another reason.
     */
    @SignalHandler(signal = GestureSignal.class)
    public class GestureSignalHandler extends VgAfSignalHandler {
        public void handleGesture(GestureSignal signal) {
            moveReason = VMECameraMoveReason.GESTURE;
        }

        @Override
        public void handleSignal(Object signal) {
            handleGesture((GestureSignal) signal);
        }
    }

    @SignalHandler(signal = AnimationRequestSignal.class)
    public class HeadingRequestHandler extends VgAfSignalHandler {
        public void handleHeadingRequest(AnimationRequestSignal signal) {
            // Heading requests are ignored until a scene config has arrived and its heading
            // setting is enabled.
            if (cameraConfig != null && cameraConfig.headingConfig.enabled) {
                queueApplyHeading(signal.heading);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            handleHeadingRequest((AnimationRequestSignal) signal);
        }
    }

    /**
     * Defers the heading change to the map view's event queue, where the engine camera is changed.
     */
    private void queueApplyHeading(final double heading) {
        if (mapView == null) {
            return;
        }
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                applyHeading(heading);
            }
        });
    }

    /**
     * Keeps the point the camera looks at and its current pitch, and reframes that point with zero
     * padding and the new heading. Nothing happens until a position helper has been supplied.
     */
    private void applyHeading(final double heading) {
        if (mapView == null) {
            return;
        }
        if (positionHelper != null) {
            final VgICamera iCamera = mapView.getApplication().editEngine().editCamera();
            final VgIViewPoint iCameraViewpoint;
            iCameraViewpoint = iCamera.getViewpoint();
            //Extract the current point
            VgPosition position = positionHelper.viewPointToPosition(iCameraViewpoint);
            VgPositionVector cameraFocusPosition = new VgPositionVector();
            cameraFocusPosition.add(position);
            //Compute new camera viewpoint from the current focus position and the given heading
            final VgIViewPoint cameraViewPoint = iCamera.getViewpointFromPositions(cameraFocusPosition,
                    0, 0, 0, 0,
                    iCamera.getPitch(), heading);
            iCamera.setViewpoint(cameraViewPoint);
            if (position != null) {
                position.setMSRS(VgSRSConstRefPtr.getNull());
            }
        }
    }

    /**
     * The boundary controller supplies the altitude limits and region check used by
     * applyDistanceRange, clampZoomLimits and createViewpointFromPositions, so it must arrive
     * before the first camera request.
     */
    @SignalHandler(signal = ConstraintsSignal.class)
    public class ZoomLimitsHandler extends VgAfSignalHandler {
        public void setZoomLimits(ConstraintsSignal signal) {
            boundaryController = signal.boundaryController;
        }

        @Override
        public void handleSignal(Object signal) {
            setZoomLimits((ConstraintsSignal) signal);
        }
    }

    @SignalHandler(signal = CameraStateSignal.class)
    public class CameraStateHandler extends VgAfSignalHandler {
        /**
         * The work runs on the map view's queue, and mapView is checked again there because it can
         * change before the queued task runs.
         */
        public void handleCameraState(final CameraStateSignal signal) {
            if (mapView != null) {
                mapView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mapView != null) {
                            // The state must be stored before buildViewpointState, which reads
                            // moveCamera, the update, duration and scene context from it.
                            setCameraState(signal);
                            ViewpointState viewpointState = buildViewpointState();
                            if (viewpointState != null) {
                                CameraComponent.this.viewpointState = viewpointState;
                                // The move reason changes only when a viewpoint was actually
                                // produced; rejected or non-moving requests leave the previous
                                // reason.
                                CameraComponent.this.moveReason = signal.moveReason;
                                animateToState();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void handleSignal(Object signal) {
            handleCameraState((CameraStateSignal) signal);
        }
    }

    @SignalHandler(signal = FrameDrawnSignal.class)
    public class CameraContextHandler extends VgAfSignalHandler {
        /**
         * Until a context has been stored, each frame broadcasts a context request. A differing
         * context replaces the stored context and position and announces CameraChangedSignal.
         */
        public void handleCameraContext(FrameDrawnSignal signal) {
            if (mapView != null) {
                if (cameraContext == null) {
                    mStateMachine.sendBroadcast(new CameraContextRequest(CameraComponent.this));
                }
                if (!signal.cameraContext.equals(cameraContext)) {
                    cameraContext = signal.cameraContext;
                    cameraPosition = signal.position;
                    mStateMachine.sendBroadcast(new CameraChangedSignal());
                }
            }
        }

        @Override
        public void handleSignal(Object signal) {
            handleCameraContext((FrameDrawnSignal) signal);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class PoiRegistryHandler extends VgAfSignalHandler {
        public void setPoiRegistry(PlaceDataLoadedSignal signal) {
            poiRegistry = signal.poiRegistry;
        }

        @Override
        public void handleSignal(Object signal) {
            setPoiRegistry((PlaceDataLoadedSignal) signal);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class PositionConverterHandler extends VgAfSignalHandler {
        public void setPositionConverter(PositionConverterSignal signal) {
            positionHelper = signal.positionHelper;
        }

        @Override
        public void handleSignal(Object signal) {
            setPositionConverter((PositionConverterSignal) signal);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class CameraConfigHandler extends VgAfSignalHandler {
        public void setCameraConfig(SceneSignal signal) {
            cameraConfig = signal.cameraConfig;
        }

        @Override
        public void handleSignal(Object signal) {
            setCameraConfig((SceneSignal) signal);
        }
    }

    @SignalHandler(signal = ViewSignal.class)
    public class MapViewHandler extends VgAfSignalHandler {
        public void setMapView(ViewSignal signal) {
            mapView = signal.mapView;
        }

        @Override
        public void handleSignal(Object signal) {
            setMapView((ViewSignal) signal);
        }
    }

    /**
     * Bridges the engine's end-of-animation callback to the public listener, which is called on
     * the Android main thread.
     */
    class AnimationFinishCallback extends VgIAnimationCallback {

        private VMEAnimationCallback listener;

        AnimationFinishCallback(VMEAnimationCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish(VgAnimationRefPtr arg) {
            // Finishing an animation returns to the 2D manipulator and clears the stored update,
            // so the next request starts its merge from that request alone.
            resetTo2D();
            if (this.listener != null) {
                final VMEAnimationCallback callback = this.listener;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.didFinish();
                    }
                });
                // The listener is dropped after the first post, so a repeated onFinish calls
                // resetTo2D again but does not notify twice.
                listener = null;
            }
        }
    }

    /**
     * Returns null when the state does not ask for a camera move or no viewpoint could be
     * computed; the handler treats null as "do nothing".
     */
    private ViewpointState buildViewpointState() {
        if (cameraState.moveCamera) {
            VgIViewPoint iViewPoint = computeViewpoint();
            if (iViewPoint != null) {
                ViewPointSnapshot viewPointSnapshot = new ViewPointSnapshot(iViewPoint);
                return new ViewpointState(viewPointSnapshot);
            }
        }
        return null;
    }

    /**
     * Forces both limits into the boundary's altitude range. With boundary 10 to 1000, a minimum
     * of 5 becomes 10 and a maximum of 2000 becomes 1000.
     */
    private void clampZoomLimits() {
        if (minDistance < boundaryController.minAltitude) {
            minDistance = boundaryController.minAltitude;
        } else if (minDistance > boundaryController.maxAltitude) {
            minDistance = boundaryController.maxAltitude;
        }
        if (maxDistance > boundaryController.maxAltitude) {
            maxDistance = boundaryController.maxAltitude;
        } else if (maxDistance < boundaryController.minAltitude) {
            maxDistance = boundaryController.minAltitude;
        }
    }

    /**
     * The order matters. The update is merged first. Pitch is resolved before the distance range,
     * since the pitch-scaled range needs it. The limits are set before the viewpoint builders read
     * them.
     */
    private VgIViewPoint computeViewpoint() {
        if (mapView == null) {
            return null;
        }

        VgICamera camera = mapView.getApplication().editEngine().editCamera();
        VgIViewPoint computedViewpoint;
        updateCameraUpdate();
        if (cameraUpdate != null) {
            double deltaPitch = resolvePitch(cameraUpdate.getPitch(), camera);
            double deltaHeading = resolveHeading(cameraUpdate.getHeading(), camera);
            applyDistanceRange(cameraUpdate.getDistanceRange(), deltaPitch);
            VgPositionVector positions = collectTargetPositions(cameraUpdate);
            // Empty positions mean no target resolved, so the current camera position is reused
            // with the new pitch and heading.
            if (!positions.isEmpty()) {
                computedViewpoint = createViewpointFromPositions(positions, deltaPitch, deltaHeading);
            } else {
                computedViewpoint = createViewpoint(deltaPitch, deltaHeading);
            }
        } else {
            computedViewpoint = null;
        }
        return computedViewpoint;
    }

    /**
     * Merges the incoming update from cameraState onto the stored one and rebuilds it with
     * focal-point markers replaced by concrete positions. If both are null, cameraUpdate stays
     * null and computeViewpoint returns null.
     */
    private void updateCameraUpdate() {
        VMECameraUpdate newCameraUpdate = mergeUpdates(cameraUpdate, cameraState.cameraUpdate);
        if (newCameraUpdate != null) {
            cameraUpdate = new VMECameraUpdateBuilder()
                    .setTargets(resolveTargets(newCameraUpdate.getTargets()))
                    .setViewMode(newCameraUpdate.getViewMode())
                    .setPaddingTop(newCameraUpdate.getPaddingTop())
                    .setPaddingBottom(newCameraUpdate.getPaddingBottom())
                    .setPaddingLeft(newCameraUpdate.getPaddingLeft())
                    .setPaddingRight(newCameraUpdate.getPaddingRight())
                    .setPitch(newCameraUpdate.getPitch())
                    .setHeading(newCameraUpdate.getHeading())
                    .setDistanceRange(newCameraUpdate.getDistanceRange()).build();
        }
    }

    /**
     * Returns the geographic point the camera currently looks at, with latitude taken from the Y
     * coordinate and longitude from X, tagged with the scene context from the current camera
     * state.
     */
    private VMEPosition currentPosition() {
        if (mapView == null) {
            return null;
        }

        VgICamera camera = mapView.getApplication().editEngine().editCamera();
        VMEPosition position = null;
        VgPosition cameraPosition = positionHelper.viewPointToPosition(camera.getViewpoint());
        if (cameraPosition != null) {
            VgPosition geoCameraPosition = positionHelper.toGeoPosition(cameraPosition);
            if (geoCameraPosition != null) {
                position = new VMEPosition(geoCameraPosition.getMYOrLatitude(),
                        geoCameraPosition.getMXOrLongitude(), geoCameraPosition.getMZOrAltitude(),
                        cameraState.sceneContext);
            }
            if (geoCameraPosition != null) {
                geoCameraPosition.setMSRS(VgSRSConstRefPtr.getNull());
            }
            cameraPosition.setMSRS(VgSRSConstRefPtr.getNull());
        }
        return position;
    }

    /**
     * A duration of zero is treated as unset and replaced by 0.8.
     */
    private void animateToState() {
        float duration = cameraState.duration != 0.0f ? cameraState.duration : 0.8f;
        moveTo(viewpointState.getSnapshot().toViewPoint(), duration, cameraState.animated);
    }

    /**
     * Switching back to the 2D manipulator also discards the accumulated update.
     */
    private void resetTo2D() {
        if (mapView == null) {
            return;
        }
        mapView.getApplication().editManipulatorManager().selectManipulator("2D");
        cameraUpdate = null;
    }

    @Override
    public VMECameraContext getCameraContext() {
        return cameraContext;
    }

    @Override
    public VMECameraMoveReason getMoveReason() {
        return moveReason;
    }

    VgPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Any camera animation is detached after the framework's own disposal runs.
     */
    @Override
    public void dispose() {
        super.dispose();
        cancelAnimationOnUiThread();
    }

    /**
     * Blocks the caller until the map view has run the cancellation. If get() fails, result[0]
     * stays null, and false is returned.
     */
    private boolean cancelAnimationOnUiThread() {
        if (mapView != null) {
            // A one-element array lets the anonymous Runnable write its result, because captured
            // locals must be effectively final.
            final Boolean[] hasAnimation = new Boolean[1];
            FutureTask<Boolean[]> task = new FutureTask<>(new Runnable() {
                                                              @Override
                                                              public void run() {

                                                                  hasAnimation[0] = cancelAnimation();
                                                              }
                                                          },
                    hasAnimation);
            mapView.runOrQueueEvent(task);

            Boolean[] result = new Boolean[1];
            try {
                // get() waits for the queued task, so the calling thread stays blocked until the
                // map view has processed it.
                result = task.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.TRUE.equals(result[0]);
        }

        return false;
    }

    /**
     * Must run where the engine can be changed. It reports true whenever a map view exists,
     * whether or not an animation was installed, and detaches the manager's camera animation only
     * when one had been created.
     */
    private boolean cancelAnimation() {

        boolean hasAnimation = false;
        if (mapView == null) {
            return hasAnimation;
        }
        hasAnimation = true;
        if (cameraAnimation != null) {
            mapView.getApplication().editEngine().editAnimationManager().setCameraAnimation(
                    VgAnimationRefPtr.getNull());
        }

        return hasAnimation;
    }
}
