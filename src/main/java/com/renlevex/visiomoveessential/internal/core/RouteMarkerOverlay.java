package com.renlevex.visiomoveessential.internal.core;

import android.content.Context;
import android.os.Handler;

import com.renlevex.libVisioMove.VgAnchorMode;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgITextureRefPtr;
import com.renlevex.libVisioMove.VgIconMarker;
import com.renlevex.libVisioMove.VgIconMarkerDescriptor;
import com.renlevex.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgInstanceFactory;
import com.renlevex.libVisioMove.VgLayerManager;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.libVisioMove.VgMarkerDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPointDescriptor;
import com.renlevex.libVisioMove.VgPointDescriptorRefPtr;
import com.renlevex.libVisioMove.VgPointRefPtr;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.libVisioMove.VgSurfaceView;
import com.renlevex.visiomoveessential.internal.components.ResourceManager;
import com.renlevex.visiomoveessential.internal.utils.InstructionUtils;
import com.renlevex.visiomoveessential.internal.utils.OverlayZOrders;

import java.util.Map;

/**
 * Implements the route's start or end marker for an instruction,
 * using the given maneuver type and colors.
 * Can be hidden/displayed.
 */
public class RouteMarkerOverlay extends BaseDecorator {

    /**
     * Does nothing, because the marker looks the same at every progress index.
     */
    @Override
    public synchronized void setProgress(int currentIndex) {
        // This marker doesn't update with the user
    }

    // Optional callback
    private Runnable onClearedCallback;

    /**
     * Removes the marker and runs the given callback on the main thread once it is cleared
     */
    @Override
    public void setCallback(Runnable cb) {
        onClearedCallback = cb;
        // The callback is set before the clear is queued so clearMarker can post it.
        queueClear();
    }

    private Context context;

    /**
     * Distances for the visibility ramps: the marker fades in from 1 to 5 and fades out from 900
     * to 1000.
     */
    private final float constantSizeDistance = 200.0f;
    private final float visibleRampStart = 1.0f;
    private final float visibleRampEnd = 5.0f;
    private final float invisibleRampStart = 900.0f;
    private final float invisibleRampEnd = 1000.0f;

    // The VGMAP instance factory to be used
    private VgInstanceFactory instanceFactory;

    // The instruction to be used to position the marker
    private VgINavigationInstructionConstRefPtr instruction;

    // The VGMAP surface view to be used
    private VgSurfaceView surfaceView;

    // The resource manager providing the marker textures
    private ResourceManager textureManager;

    // The VGMAP application object
    private VgIApplication application;

    // Indicator marker
    private VgPointRefPtr marker;

    // The VGMAP layer manager to be used.
    private VgLayerManager layerManager;

    // Colors used for the marker's texture
    private int backgroundColor;
    private int strokeColor;
    private int foregroundColor;

    // Maneuver type deciding the marker's position and icon
    private VgManeuverType maneuverType;

    // Constructor initializing the marker with the given
    //   instruction, maneuver type and colors
    public RouteMarkerOverlay(
            Context context,
            ResourceManager textureManager,
            Map<String, Integer> styleColors,
            VgSurfaceView surfaceView,
            VgINavigationInstructionConstRefPtr instruction,
            VgManeuverType maneuverType,
            Runnable cb) {

        onCreatedCallback = cb;

        // Keep as data members if needed
        this.context = context;
        this.textureManager = textureManager;
        this.surfaceView = surfaceView;
        this.instruction = instruction;
        // surfaceView must be non-null; the engine objects are read from it right away.
        this.application = surfaceView.getApplication();
        this.layerManager = this.surfaceView.getApplication().editEngine().editLayerManager();
        this.instanceFactory = this.surfaceView.getApplication().editEngine().editInstanceFactory();

        // Set the maneuver type
        this.maneuverType = maneuverType;

        // Colors style data
        this.foregroundColor = styleColors.get("foreground");
        this.backgroundColor = styleColors.get("background");
        this.strokeColor = styleColors.get("stroke");

        // Set up the marker
        refresh();
    }

    // Create the marker in the
    //   surface view it will be part of
    private void refresh() {
        queueCreate();
    }

    private Runnable onCreatedCallback;

    // React to refresh requests
    private void queueCreate() {

        // If the surface view had failed, ignore
        if (surfaceView == null) {
            return;
        }

        // Build the marker on the surface view's thread
        surfaceView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                buildMarker();
            }
        });
    }

    private void queueLayerUpdate(final boolean visible) {

        // If the surface view had failed, ignore
        if (surfaceView == null) {
            return;
        }

        // Update the marker's layer on the surface view's thread
        surfaceView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                applyLayer(visible);
            }
        });
    }

    // Create the marker at the start or the end of the instruction
    private void buildMarker() {

        // Check validity of all reported resources
        if (this.instruction == null || this.instanceFactory == null) {
            return;
        }

        // Create the descriptor of the marker point
        VgPointDescriptorRefPtr pointDescriptor = VgPointDescriptor.create();

        // Describe how and when the marker will scale with the camera's zoom level
        pointDescriptor.setMScale(20.0f);
        pointDescriptor.setMVisibilityRampStartVisible(visibleRampStart);
        pointDescriptor.setMVisibilityRampFullyVisible(visibleRampEnd);
        pointDescriptor.setMVisibilityRampStartInvisible(invisibleRampStart);
        pointDescriptor.setMVisibilityRampFullyInvisible(invisibleRampEnd);
        pointDescriptor.setMGeometryConstantSizeDistance(constantSizeDistance);

        // Default marker and screen alignment parameters
        pointDescriptor.setMAnchorPosition(VgAnchorMode.eVgBottomCenter);
        pointDescriptor.setMDrawOnTop(true);
        // Start and end markers share one fixed z order and are drawn on top.
        pointDescriptor.setMZIndex(OverlayZOrders.OverlayZOrder.ROUTE_START_WAYPOINT_END_OVERLAY.getValue());

        // Create an icon marker descriptor
        VgIconMarkerDescriptorRefPtr descriptor = VgIconMarkerDescriptor.create();

        // Start with the base texture until the colored one is ready
        descriptor.setMIcon(textureManager.getBaseTexture());

        // Add the icon marker to the point descriptor
        VgMarkerDescriptorRefPtr markerDescriptor = new VgMarkerDescriptorRefPtr(descriptor);
        pointDescriptor.getMMarkerDescriptors().add(markerDescriptor);

        // Set the position of the marker
        pointDescriptor.setMPosition((maneuverType == VgManeuverType.eVgManeuverTypeStart)
                ? instruction.getPosition()
                : instruction.getInstructionPositions().get((int) instruction.getInstructionPositions().size() - 1));

        // Create the marker from its descriptor
        marker = instanceFactory.instantiate(pointDescriptor);

        // Clear the SRS of the descriptor's position
        pointDescriptor.getMPosition().setMSRS(VgSRSConstRefPtr.getNull());

        // Release the descriptors
        descriptor.set(null);
        markerDescriptor.set(null);
        pointDescriptor.set(null);

        int drawable = InstructionUtils.getManeuverDrawable(maneuverType);
        textureManager.requestTexture(
                drawable,
                strokeColor,
                backgroundColor,
                foregroundColor,
                new ResourceManager.TextureCallback() {
                    @Override
                    public void onTextureLoaded(VgITextureRefPtr texture) {

                        // The texture can arrive after clearMarker, so marker is checked again;
                        // only marker 0 is updated.
                        if (texture != null && texture.isValid() && marker != null) {
                            VgIconMarker iconMarker = marker.editMarker(0).asIconMarker();
                            if (iconMarker != null) {
                                iconMarker.setIcon(texture);
                            }
                        }
                    }
                });

        // Posted without waiting for the colored texture.
        if (onCreatedCallback != null) {
            new Handler(context.getMainLooper()).post(onCreatedCallback);
        }
    }

    private void applyLayer(boolean visible) {

        // This should only happen with a valid VGMAP object
        if (this.layerManager == null) {
            return;
        }

        // Update the VGMAP layer in which the marker is added
        VgLayerRefPtr layer = VgLayerRefPtr.getNull();

        // Set the layer if the instruction refers to a known layer
        if (visible && instruction != null && instruction.isValid()) {
            layer = new VgLayerRefPtr(this.layerManager.editLayer(instruction.getLayer()));
        }

        // Add the marker to the reported layer, or detach it when hidden
        if ((!visible || (layer != null && layer.isValid())) && marker != null && marker.isValid()) {
            this.marker.setLayer(layer);
        }
    }

    // Remove the marker
    private void queueClear() {

        // Remove the marker on the surface view's thread
        if (surfaceView != null) {
            surfaceView.runOrQueueEvent(new Runnable() {
                @Override
                public void run() {
                    clearMarker();
                }
            });
        }
    }

    private void clearMarker() {

        // Delete the marker object
        if (marker != null && marker.isValid()) {

            // Detach from the reported layer
            marker.setLayer(VgLayerRefPtr.getNull());

            // Reset the reference counter
            marker.set(null);
            // Setting the field to null lets later texture callbacks and layer updates skip this
            // marker.
            marker = null;
        }

        // Remove all other references
        instruction = null;
        application = null;
        surfaceView = null;
        layerManager = null;

        if (onClearedCallback != null) {
            new Handler(context.getMainLooper()).post(onClearedCallback);
        }
    }

    @Override
    public synchronized void setVisible(final boolean visible) {
        queueLayerUpdate(visible);
    }
}
