/*
 * Shows a marker on the selected place while the app is in the place info state: the marker drops
 * onto the place and then bounces. Signal handlers fill shared fields. The view signal supplies
 * the map view, native application and resource manager, the place data signal the POI registry,
 * the selection signal the place id, and the resources signal the marker size. Entering place info
 * queues a task on the map view that creates the marker if needed, moves it onto the POI and its
 * layer, and starts the drop, whose finish callback starts a bounce. Leaving the state detaches
 * the marker from its layer. Dispose waits for native cleanup on the map view before nulling the
 * fields.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.libVisioMove.VgAltitudeMode;
import com.renlevex.libVisioMove.VgAnchorMode;
import com.renlevex.libVisioMove.VgAnimationChannels;
import com.renlevex.libVisioMove.VgAnimationDescriptor;
import com.renlevex.libVisioMove.VgAnimationDescriptorRefPtr;
import com.renlevex.libVisioMove.VgAnimationRefPtr;
import com.renlevex.libVisioMove.VgFunctorDescriptorRefPtr;
import com.renlevex.libVisioMove.VgIAnimationCallback;
import com.renlevex.libVisioMove.VgIAnimationCallbackRefPtr;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgIGeometryCallback;
import com.renlevex.libVisioMove.VgIGeometryCallbackRefPtr;
import com.renlevex.libVisioMove.VgIGeometryEvent;
import com.renlevex.libVisioMove.VgITextureRefPtr;
import com.renlevex.libVisioMove.VgIconMarkerDescriptor;
import com.renlevex.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgLoopModes;
import com.renlevex.libVisioMove.VgMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPOIDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPointRefPtr;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptor;
import com.renlevex.libVisioMove.VgSinusoidalVectorOffsetFunctorDescriptorRefPtr;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.OverlayZOrders;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;
import com.renlevex.visiomoveessential.internal.views.MapView;

import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an animated marker on the selected place while in the place info state
 */
@Component
public class PlaceMarkerComponent extends VgAfComponent
{
    /// Native application
    private VgIApplication app;

    /// Drop animation finished callback
    private class DropFinishCallback extends VgIAnimationCallback
    {
        /**
         * Runs when a drop animation ends. It instantiates the shared bounce descriptor, stores it
         * under the "bounce" key, replacing any earlier bounce, and starts it, so every drop is
         * followed by one bounce. It does nothing once dispose has cleared app or the marker.
         */
        @Override
        public void onFinish(VgAnimationRefPtr anim)
        {
            if ((app != null) && (marker != null)) {
                final VgAnimationDescriptorRefPtr bounceAnimationDesc = createBounceAnimation();
                VgAnimationRefPtr bounceAnimation = app.editEngine().editInstanceFactory().instantiate(bounceAnimationDesc);
                marker.setAnimation("bounce", bounceAnimation);
                bounceAnimation.start();
            }
        }
    }

    /// Geometry bounce animation callback
    private class GeometryBounceCallback extends VgIGeometryCallback
    {
        /**
         * Registered on the marker as a geometry listener, so each geometry event restarts the
         * bounce under the "bounce" key, using the same shared descriptor as the drop finish
         * callback.
         */
        @Override
        public void handleGeometryEvent(VgIGeometryEvent e)
        {
            final VgAnimationDescriptorRefPtr bounceAnimationDesc = createBounceAnimation();
            if ((app != null) && (marker != null)) {
                VgAnimationRefPtr bounceAnimation = app.editEngine().editInstanceFactory().instantiate(bounceAnimationDesc);
                marker.setAnimation("bounce", bounceAnimation);
                bounceAnimation.start();
            }
        }
    }

    /// Constructor
    public PlaceMarkerComponent(VgAfStateMachine stateMachine, JSONObject jsonConfig)
    throws JSONException
    {
        // Only the configuration goes to the framework base; the map view, application, registry,
        // place and sizes all arrive later through signals.
        super(stateMachine, jsonConfig);
    }

    /// Run the clear resources on the map view's thread and wait for the result
    private boolean runClearOnUiThread()
    {
        // Blocks the caller until clearResources has run on the map view's side. The one-element
        // array lets the anonymous runnable hand its result out, and FutureTask returns that same
        // array from get.
        if (mapView != null) {
            final Boolean[] ret = {false};
            FutureTask<Boolean[]> clearTask = new FutureTask<Boolean[]>(new Runnable()
            {
                @Override
                public void run()
                {
                    ret[0] = clearResources();
                }
            }, ret);
            // The map view runs or queues the task; the get call below waits for it to complete
            // either way.
            mapView.runOrQueueEvent(clearTask);

            Boolean[] res = new Boolean[1];
            try {
                res = clearTask.get();
            } catch (Exception e) {
                // Clear failed
                e.printStackTrace();
            }

            // If the task throws, the catch leaves res as a fresh one-element array whose element
            // is null, and false is returned.
            return Boolean.TRUE.equals(res[0]);
        }

        // With no map view nothing was scheduled, so nothing is released and false is reported.
        return false;
    }

    /// Clear all used (for marker animation) resources
    /// Must run on the OpenGL thread
    private boolean clearResources()
    {
        // With no map view attached, no native object is touched and false is returned.
        if (mapView == null) {
            return false;
        }

        // clear all used resources related to marker animation
        if ((dropAnimation != null) && (dropAnimation.isValid())) {
            // The callback is detached before the descriptor is released, so the descriptor no
            // longer points at the drop callback released further down.
            dropAnimation.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            // set(null) releases the wrapped native reference. Nulling the field as well makes
            // createDropAnimation build a fresh descriptor on the next use.
            dropAnimation.set(null);
            dropAnimation = null;
        }
        // The bounce descriptor is released, but the field keeps the emptied wrapper until dispose
        // nulls it.
        if ((bounceAnimation != null) && (bounceAnimation.isValid())) {
            bounceAnimation.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            bounceAnimation.set(null);
        }
        if ((dropCallback != null) && (dropCallback.isValid())) {
            // Deletes the drop callback
            dropCallback.set(null);
        }
        // The listener is removed and the layer detached while the marker is still live, and only
        // then is its reference dropped.
        if ((marker != null) && (marker.isValid())) {
            if (geometryCallback != null) {
                marker.removeListener(geometryCallback);
            }
            // The layer is checked first so that a marker that was never placed, or was already
            // hidden, is left alone.
            if (marker.getLayer().isValid()) {
                marker.setLayer(VgLayerRefPtr.getNull());
            }
            marker.set(null);
        }
        if ((geometryCallback != null) && (geometryCallback.isValid())) {
            // Deletes the bounce animation callback
            geometryCallback.set(null);
        }
        // Success is reported whenever a map view exists, even if every object was already absent
        // or invalid.
        return true;
    }

    /// Create the bounce animation
    private VgAnimationDescriptorRefPtr createBounceAnimation()
    {
        // The descriptor is built lazily and reused for every bounce; it is rebuilt only when
        // missing or invalid.
        if ((bounceAnimation == null) || (!bounceAnimation.isValid())) {
            bounceAnimation = VgAnimationDescriptor.create();
            // Half a second, no loop and no finish callback, so a bounce plays once and triggers
            // nothing further.
            bounceAnimation.setMLoopMode(VgLoopModes.getMscNoLoop());
            bounceAnimation.setMDuration(0.5f);
            bounceAnimation.setMCallback(VgIAnimationCallbackRefPtr.getNull());
            VgSinusoidalVectorOffsetFunctorDescriptorRefPtr functor = VgSinusoidalVectorOffsetFunctorDescriptor.create();
            // The phase sweeps from 0 to π over 0.5 s, where sin goes 0, 1, 0. With the 1.5 y
            // vector, the largest offset is reached about halfway, at 0.25 s, and the marker ends
            // back at its base.
            functor.setMStartPhase(0);
            functor.setMEndPhase(Math.PI);
            functor.setMBaseVector(new float[] {0.0f, 0.0f, 0.0f});
            functor.setMVector(new float[] {0.0f, 1.5f, 0.0f});

            // The functor is bound to the local position channel, so the offset is applied
            // relative to the marker's placed position.
            final VgFunctorDescriptorRefPtr descRefPtr = new VgFunctorDescriptorRefPtr(functor);
            bounceAnimation.getMFunctorDescriptors().set(VgAnimationChannels.getMscLocalPositionChannel(), descRefPtr);

            // Release ptrs with null value
            functor.set(null);
        }
        return bounceAnimation;
    }

    /// Create the drop animation
    private VgAnimationDescriptorRefPtr createDropAnimation()
    {
        // Unlike the bounce, this descriptor carries the finish callback, which is what chains a
        // bounce after each drop.
        if ((dropAnimation == null) || (!dropAnimation.isValid())) {
            dropAnimation = VgAnimationDescriptor.create();
            dropAnimation.setMLoopMode(VgLoopModes.getMscNoLoop());
            dropAnimation.setMDuration(1.0f);
            dropCallback = new VgIAnimationCallbackRefPtr(new DropFinishCallback());
            dropAnimation.setMCallback(dropCallback);
            VgSinusoidalVectorOffsetFunctorDescriptorRefPtr functor = VgSinusoidalVectorOffsetFunctorDescriptor.create();
            // The phase runs from π/2 down to 0, so sin goes from 1 to 0 over one second. With the
            // 5.0 y vector, the offset falls from its full height to none as the marker lands.
            functor.setMStartPhase(Math.PI / 2.0);
            functor.setMEndPhase(0);
            functor.setMBaseVector(new float[] {0.0f, 0.0f, 0.0f});
            functor.setMVector(new float[] {0.0f, 5.0f, 0.0f});

            final VgFunctorDescriptorRefPtr descRefPtr = new VgFunctorDescriptorRefPtr(functor);
            dropAnimation.getMFunctorDescriptors().set(VgAnimationChannels.getMscLocalPositionChannel(), descRefPtr);

            // Release ptrs with null value
            functor.set(null);
        }
        return dropAnimation;
    }

    /// Load the poi marker sizes from theme loader
    private void loadThemeSizes()
    {
        // Without a theme loader the previous sizes stay, zero until set, and a zero width later
        // prevents marker creation.
        if (themeLoader != null) {
            markerHeight = themeLoader.getMarkerHeight();
            markerWidth = themeLoader.getMarkerWidth();
        }
    }

    @Override
    public void dispose()
    {
        // Native cleanup is awaited before the fields are nulled, so the cleanup task still sees
        // the objects it must release.
        super.dispose();
        runClearOnUiThread();
        // Once cleared start the nullification
        bounceAnimation = null;
        dropCallback = null;
        marker = null;
        geometryCallback = null;
        app = null;
    }

    // -------------------------------------------------------------------------
    // Signal handlers
    // -------------------------------------------------------------------------

    @SignalHandler(signal = ViewSignal.class)
    public class ContextSignalHandler extends VgAfSignalHandler
    {
        public void onContextAttached(ViewSignal signal)
        {
            // Stored for later use. The resource manager is looked up by name, and marker creation
            // dereferences it when entering place info.
            mapView = signal.mapView;
            app = signal.application;
            resourceManager = (ResourceManager) mStateMachine.getComponent("resourceManager");
        }

        @Override
        public void handleSignal(Object object)
        {
            // The cast matches the signal type named in the handler's annotation.
            onContextAttached((ViewSignal) object);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class PoiSignalHandler extends VgAfSignalHandler
    {
        public void setPoiDatabase(PlaceDataLoadedSignal signal)
        {
            // The registry is used later to resolve placeId to a POI descriptor with a center and
            // a layer name.
            poiDatabase = signal.poiRegistry;
        }

        @Override
        public void handleSignal(Object object)
        {
            setPoiDatabase((PlaceDataLoadedSignal) object);
        }
    }

    @SignalHandler(signal = PlaceSelectionSignal.class)
    public class PlaceIdSignalHandler extends VgAfSignalHandler
    {
        public void setPlaceId(PlaceSelectionSignal signal)
        {
            // The id is only recorded; the marker moves to this place on the next transition into
            // the place info state.
            placeId = signal.placeId;
        }

        @Override
        public void handleSignal(Object object)
        {
            setPlaceId((PlaceSelectionSignal) object);
        }
    }

    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateSignalHandler extends VgAfSignalHandler
    {
        public void onStateChanged(final VgAfStateSignal signal)
        {
            // State changes that arrive before the map view is known are ignored, including entry
            // into place info.
            if (mapView != null) {
                // When leaving place info, the marker is hidden on the map view's thread by
                // detaching its layer; the marker object is kept so it can be reused on the next
                // entry.
                if ((signal.mOldState == AppState.PLACE_INFO) && (signal.mNewState != AppState.PLACE_INFO)) {
                    mapView.queueEvent(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ((marker != null) && (marker.isValid())) {
                                marker.setLayer(VgLayerRefPtr.getNull());
                                final VgAnimationRefPtr anim = marker.editAnimation("local");
                                if (anim.isValid()) {
                                    anim.stop();
                                }
                            }
                        }
                    });
                } else if (signal.mNewState == AppState.PLACE_INFO) {
                    // Handles entry into place info, and also a transition from place info to
                    // itself. A still-valid marker is not rebuilt, but it is placed again and the
                    // drop replays.
                    mapView.queueEvent(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // marker creation
                            if ((marker == null) || (!marker.isValid())) {
                                // Absolute altitude and a bottom-centre anchor put the bottom edge
                                // of the icon on the place's position.
                                VgPointDescriptorRefPtr desc = VgPointDescriptor.create();
                                desc.setMAltitudeMode(VgAltitudeMode.eAbsolute);
                                desc.setMGeometryConstantSizeDistance(200.0f);
                                // The drawing will be forced if under the limit and will never be drawn beyond the second limit.
                                desc.setMVisibilityRampStartVisible(0.0);
                                desc.setMVisibilityRampFullyVisible(0.0);
                                // The drawing will fade out between that ranges.
                                desc.setMVisibilityRampStartInvisible(900.0);
                                desc.setMVisibilityRampFullyInvisible(1000.0);
                                desc.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);

                                // The default texture is shown until the focused texture, loaded
                                // asynchronously below, replaces it.
                                VgIconMarkerDescriptorRefPtr iconDesc = VgIconMarkerDescriptor.create();
                                iconDesc.setMIcon(resourceManager.getDefaultMarkerTexture());
                                VgMarkerDescriptorRefPtr iconDescRef = new VgMarkerDescriptorRefPtr(iconDesc);
                                desc.getMMarkerDescriptors().add(iconDescRef);
                                // A marker-overlay z-index together with draw-on-top keeps the
                                // marker above the other overlays.
                                desc.setMZIndex(OverlayZOrders.OverlayZOrder.MARKER_OVERLAY.getValue());
                                desc.setMDrawOnTop(true);
                                desc.setMScale(30.0f);

                                VgPointRefPtr newMarker = null;
                                if (app != null) {
                                    // Without the native application no marker is created, and the
                                    // placement below is then skipped while marker is null.
                                    newMarker = app.editEngine().editInstanceFactory().instantiate(desc);
                                }

                                // Release references.
                                desc.getMPosition().setMSRS(VgSRSConstRefPtr.getNull());
                                iconDesc.set(null);
                                iconDescRef.set(null);
                                desc.set(null);

                                // A zero width means the theme sizes have not arrived yet; the new
                                // instance is not kept, and creation is tried again on the next
                                // entry.
                                if ((markerWidth != 0) && (newMarker != null) && (newMarker.isValid())) {
                                    // Set the PlaceMarkerComponent's marker member.
                                    marker = newMarker;
                                    // bounce the marker whenever its geometry changes
                                    geometryCallback = new VgIGeometryCallbackRefPtr(new GeometryBounceCallback());
                                    marker.addListener(geometryCallback);

                                    // The focused icon is loaded at the theme size. Once loaded,
                                    // the texture replaces the icon of the marker's first icon
                                    // marker, which is the only one added above.
                                    resourceManager.loadTexture(R.drawable.vme_marker_place_focused, markerWidth, markerHeight, markerHeight, new ResourceManager.TextureCallback()
                                    {
                                        @Override
                                        public void onTextureLoaded(final VgITextureRefPtr mTexture)
                                        {
                                            // A null or invalid texture leaves the default icon in
                                            // place.
                                            if ((mTexture != null) && (mTexture.isValid())) {
                                                marker.editMarker(0).asIconMarker().setIcon(mTexture);
                                            }
                                        }
                                    });
                                }
                            }

                            // place the marker on the selected place
                            if (placeId != null) {
                                // A null descriptor leaves the marker unmoved and without a drop.
                                final VgPOIDescriptor poi = poiDatabase.getPoiDescriptor(placeId);
                                if ((marker != null) && (marker.isValid()) && (poi != null)) {
                                    marker.setPosition(poi.getMCenter());

                                    // If the layer cannot be resolved, the marker keeps whatever
                                    // layer it had, which may be none after leaving place info.
                                    VgLayerRefPtr layer = null;
                                    if (app != null) {
                                        layer = app.editEngine().editLayerManager().editLayer(poi.getMLayerName());
                                    }
                                    if ((layer != null) && (layer.isValid())) {
                                        marker.setLayer(layer);
                                    }
                                    // Add the drop animation
                                    VgAnimationDescriptorRefPtr dropAnimationDesc = createDropAnimation();
                                    // Each placement instantiates a new drop under the "drop" key;
                                    // when it finishes, DropFinishCallback starts the bounce.
                                    VgAnimationRefPtr dropAnimation = app.editEngine().editInstanceFactory().instantiate(dropAnimationDesc);
                                    marker.setAnimation("drop", dropAnimation);
                                    dropAnimation.start();
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void handleSignal(Object object)
        {
            onStateChanged((VgAfStateSignal) object);
        }
    }

    @SignalHandler(signal = ResourcesLoadedSignal.class)
    public class ThemeSignalHandler extends VgAfSignalHandler
    {
        public void onThemeLoaded(ResourcesLoadedSignal signal)
        {
            // The theme loader is fetched by name once resources are loaded, and its sizes are
            // copied straight away.
            themeLoader = (ThemeLoader) mStateMachine.getComponent("themeLoader");
            loadThemeSizes();
        }

        @Override
        public void handleSignal(Object object)
        {
            onThemeLoaded((ResourcesLoadedSignal) object);
        }
    }

    private ThemeLoader themeLoader;
    private ResourceManager resourceManager;
    /**
     * Shared descriptors reused across instantiations; the bounce one is also read by both
     * animation callbacks.
     */
    private VgAnimationDescriptorRefPtr bounceAnimation;
    private VgAnimationDescriptorRefPtr dropAnimation;
    /**
     * The callback wrappers are kept so clearResources can detach and release them.
     */
    private VgIGeometryCallbackRefPtr geometryCallback;
    private VgIAnimationCallbackRefPtr dropCallback;
    /// Marker width and height
    private int markerWidth, markerHeight;
    private PoiRegistry poiDatabase;
    /**
     * The single marker instance, created and changed inside tasks queued on the map view and
     * hidden rather than destroyed when leaving place info.
     */
    private VgPointRefPtr marker;
    /**
     * The last selected place; while it is null, a marker may be created but is never placed.
     */
    private String placeId;
    private MapView mapView;
}
