package com.renlevex.visiomoveessential.internal.core;

import android.content.Context;
import android.os.Handler;

import com.renlevex.libVisioMove.VgColor;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgITextureRefPtr;
import com.renlevex.libVisioMove.VgLayerManager;
import com.renlevex.libVisioMove.VgLayerRefPtr;
import com.renlevex.libVisioMove.VgLineDescriptor;
import com.renlevex.libVisioMove.VgLineDescriptorRefPtr;
import com.renlevex.libVisioMove.VgLineRefPtr;
import com.renlevex.libVisioMove.VgLineType;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgSurfaceView;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.components.ResourceManager;
import com.renlevex.visiomoveessential.internal.utils.LineStyle;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.OverlayZOrders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws a navigation instruction's path as a set of layered,
 * textured lines styled from the given colors.
 * Can be hidden/displayed.
 */
public class RouteLineOverlay extends BaseDecorator {

    // All the track indicators
    private List<VgLineRefPtr> lines;

    /**
     * Runs on the surface view's thread. Lines with the instruction's index are current, lower
     * indices are past, and higher ones are future.
     */
    @Override
    public synchronized void setProgress(int currentIndex) {

        // The next time the application does a pass, this will
        //   refresh track indicator lines as being at the given index
        queueTrackUpdate(currentIndex);
    }

    // Optional callback
    private Runnable onClearedCallback;

    /**
     * Removes the lines and runs the given callback on the main thread once they are cleared
     */
    @Override
    public void setCallback(Runnable cb) {
        // The callback is stored before the clear is queued, so clearLines can see it when it
        // runs.
        onClearedCallback = cb;
        queueClear();
    }

    private Context context;

    // The instruction data as a path of points and related metadata
    private VgINavigationInstructionConstRefPtr instruction;

    // The surface view the lines will be displayed on
    private VgSurfaceView surfaceView;

    // The application used to instantiate the lines
    private VgIApplication application;

    // Helper object assisting in measuring the route's length
    private MapPositionHelper lengthCalculator;

    // The VGMAP layer manager to be used.
    private VgLayerManager layerManager;

    private ResourceManager textureManager;

    // Stroke, background and foreground colors for the
    //   future, current and past track states
    private Map<String, Integer> styleColors;

    // Base width of the lines
    private double lineWidth;

    // Constructor initializing the lines with the given
    //   instruction, width and colors
    public RouteLineOverlay(
            Context context,
            ResourceManager textureManager,
            Map<String, Integer> styleColors,
            MapPositionHelper mapPositionHelper,
            VgSurfaceView surfaceView,
            double instructionWidth,
            VgINavigationInstructionConstRefPtr instruction,
            Runnable cb) {

        // Posted on the main looper after buildLines finishes.
        onBuiltCallback = cb;

        // Keep as data members if needed
        this.context = context;

        this.textureManager = textureManager;
        this.lengthCalculator = mapPositionHelper;
        this.surfaceView = surfaceView;
        this.lineWidth = instructionWidth;
        this.instruction = instruction;
        // surfaceView must not be null here, even though the queue methods check for null later.
        this.application = surfaceView.getApplication();
        this.layerManager = this.surfaceView.getApplication().editEngine().editLayerManager();
        this.styleColors = styleColors;

        // Set up the lines
        refresh();
    }

    // Build the lines in the
    //   surface view they will be part of
    private void refresh() {
        queueRefresh();
    }

    // Use the given configuration to generate
    //   a set of VGMAP line objects that will represent the path
    private void buildStyledLines(
            LineStyle params,
            VgLineDescriptorRefPtr descriptor,
            List<VgLineRefPtr> result) {

        // Skip if there aren't enough points or path length
        if (application == null || !hasLength(descriptor.getMPositions())) {
            return;
        }

        // Create several layered lines, one per distance range
        float lineWidth = (float) params.width;
        // Five layers, each visible for its own 100-unit band of camera distance. Layer 2 covers
        // 200 to 300, and the last layer has no far limit.
        for (int i = 0; i < 5; i++) {

            descriptor.setMDrawOnTop(false);
            descriptor.setMHaveCaps(true);

            // Distances to the camera at which the layer becomes visible
            descriptor.setMVisibilityRampStartVisible(100.0f * i + 0.0f);
            // Start and full visibility are equal, so each layer appears abruptly with no fade.
            descriptor.setMVisibilityRampFullyVisible(100.0f * i + 0.0f);
            descriptor.setMLineType(VgLineType.eGeometryConstantSize);

            // Default animation speed for the current layer:
            //   no animation
            descriptor.setMTextureAnimationSpeed(0.0f);

            // For all but the last layer, it becomes invisible
            //   100 units further away
            if (i < 4) {
                descriptor.setMVisibilityRampStartInvisible(100.0f * i + 100.0f);
                descriptor.setMVisibilityRampFullyInvisible(100.0f * i + 100.0f);
            } else {
                descriptor.setMVisibilityRampStartInvisible(Float.POSITIVE_INFINITY);
                descriptor.setMVisibilityRampFullyInvisible(Float.POSITIVE_INFINITY);
            }

            // Define each layer's width
            float width = lineWidth + 2.5f * i;

            // Texture size follows the layer's width
            descriptor.setMTextureSize(4.0f * width);

            // The descriptor is reused across iterations, so its widths and colors are cleared
            // before each layer.
            descriptor.getMWidths().clear();
            descriptor.getMWidths().add(width);
            descriptor.setMMaxCornerRadius(width);
            descriptor.setMMinTesselationDist(width * 0.1f);
            descriptor.getMColors().clear();
            descriptor.getMColors().add(params.color);

            // Base line with the style's texture
            descriptor.setMTexture(params.texture);
            result.add(application.editEngine().editInstanceFactory().instantiate(descriptor));

            // With a valid texture, add a faded copy drawn on top
            if (params.texture != null && params.texture.isValid()) {
                // Alpha is scaled by 0.1×(i+1), so the overlay copies go from 10% on layer 0 to
                // 50% on layer 4.
                VgColor lineColor = descriptor.getMColors().get((int) descriptor.getMColors().size() - 1);
                lineColor.setMAlpha(lineColor.getMAlpha() * 0.1f * (i + 1));
                descriptor.setMDrawOnTop(true);
                result.add(application.editEngine().editInstanceFactory().instantiate(descriptor));
            }
        }

        // Release the descriptor
        descriptor.set(null);
    }

    // Returns true if there are enough points in the given array
    //   to compute a non-zero length.
    private boolean hasLength(VgPositionVector points) {

        // Fewer than two points cannot form a path; a zero computed length also means nothing is
        // drawn.
        boolean ret = points.size() >= 2;
        return ret && 0 != lengthCalculator.computePathLength(points);
    }

    private Runnable onBuiltCallback;

    // React to refresh requests
    private void queueRefresh() {

        // If the surface view had failed, ignore
        if (surfaceView == null) {
            return;
        }

        // Build the lines on the surface view's thread
        surfaceView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                buildLines();
            }
        });
    }

    /**
     * Hiding detaches the lines from their layer.
     */
    private void queueLayerUpdate(final boolean visible) {
        // If the surface view had failed, ignore everything
        if (surfaceView == null) {
            return;
        }

        surfaceView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                applyLayer(visible);
            }
        });
    }

    private void queueTrackUpdate(final int currentIndex) {

        // If the surface view had failed, ignore everything
        if (surfaceView == null) {
            return;
        }

        // Restyle the lines on the surface view's thread
        surfaceView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                applyTrackStyles(currentIndex);
            }
        });
    }

    // Build the lines that represent the instruction's path
    private void buildLines() {

        // Check validity of all resources
        if (instruction != null) {

            // Create a line descriptor from the instruction's positions
            VgLineDescriptorRefPtr lineDescriptor = VgLineDescriptor.create();
            // Every position is raised to altitude 1.5 before the lines are instantiated.
            lineDescriptor.setMPositions(instruction.getInstructionPositions());

            // Set the desired altitude
            for (int i = 0; i < lineDescriptor.getMPositions().size(); i++) {
                lineDescriptor.getMPositions().get(i).setMZOrAltitude(1.5f);
            }

            // Set the line styling
            LineStyle lineStyle = new LineStyle();
            lineStyle.texture = textureManager.getBaseTexture();
            lineStyle.width = lineWidth;
            lineStyle.visible = true;

            // Generate as many lines as necessary to
            //   represent all of the current section's track indicators
            lines = new ArrayList<>();
            buildStyledLines(lineStyle, lineDescriptor, lines);

            if (onBuiltCallback != null) {
                // Runs even when buildStyledLines made no lines because the path was too short.
                new Handler(context.getMainLooper()).post(onBuiltCallback);
            }
        }
    }

    private void applyTrackStyles(int currentIndex) {
        if (this.instruction != null) {
            int lineIndex = (int) instruction.getIndex();
            float speed = 0.0f;
            int drawable = R.drawable.vme_marker_track_base;
            // Future lines stack by index: a higher instruction index gives a lower z value. The
            // current line uses its own fixed z order.
            int zIndex = OverlayZOrders.OverlayZOrder.ROUTE_TRACK_TRACK.getValue() - lineIndex;

            // styleColors must contain every key used here; a missing key fails when the null
            // Integer is unboxed.
            int foregroundColor = styleColors.get("foreground_future");
            int backgroundColor = styleColors.get("background_future");
            int strokeColor = styleColors.get("stroke_future");

            if (lineIndex == currentIndex) {
                zIndex = OverlayZOrders.OverlayZOrder.ROUTE_TRACK_CURRENT_OVERLAY.getValue();
                foregroundColor = styleColors.get("foreground_current");
                backgroundColor = styleColors.get("background_current");
                strokeColor = styleColors.get("stroke_current");
                // Only the current section animates its texture.
                speed = 5.0f;
            } else if (lineIndex < currentIndex) {
                speed = 0.0f;
                foregroundColor = styleColors.get("foreground_past");
                backgroundColor = styleColors.get("background_past");
                strokeColor = styleColors.get("stroke_past");
            }

            final int finalIndex = zIndex;
            final float finalSpeed = speed;
            textureManager.requestTexture(
                    drawable,
                    strokeColor,
                    backgroundColor,
                    foregroundColor,
                    new ResourceManager.TextureCallback() {

                        @Override
                        public void onTextureLoaded(VgITextureRefPtr texture) {

                            // The texture can load after the lines have been cleared, so the list
                            // and each line are checked again.
                            if (lines != null) {
                                for (VgLineRefPtr line : lines) {
                                    if (line != null && line.isValid()) {
                                        line.setTexture(texture);
                                        line.setZIndex(finalIndex);
                                        line.setTextureAnimationSpeed(finalSpeed);
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    private void applyLayer(boolean visible) {
        // Update the VGMAP layer in which line objects are added
        VgLayerRefPtr layer = VgLayerRefPtr.getNull();

        // Use the instruction's layer when visible
        if (visible && this.layerManager != null && this.instruction != null && this.instruction.isValid()) {
            // A hidden overlay keeps the null layer, so the loop below detaches the lines.
            layer = new VgLayerRefPtr(layerManager.editLayer(instruction.getLayer()));
        }

        // Add the underlying VGMAP line objects to the reported layer
        if ((!visible || (layer != null && layer.isValid())) && lines != null) {
            for (VgLineRefPtr line : lines) {
                if (line != null && line.isValid()) {
                    line.setLayer(layer);
                }
            }
        }
    }

    // Remove all lines
    private boolean queueClear() {

        // Remove the lines on the surface view's thread
        if (surfaceView != null) {
            surfaceView.runOrQueueEvent(new Runnable() {
                @Override
                public void run() {
                    clearLines();
                }
            });
        }
        // Always returns false; the clearing itself happens later on the surface view's thread.
        return false;
    }

    private void clearLines() {

        // This should only happen with a valid VGMAP object
        if (surfaceView == null) {
            return;
        }

        // Delete all underlying line objects when they have been created
        if (lines != null) {

            // Remove any previously created path indicators
            for (VgLineRefPtr line : lines) {
                if (line != null && line.isValid()) {

                    // Detach from its layer
                    if (line.getLayer() != null && line.getLayer().isValid()) {
                        line.setLayer(VgLayerRefPtr.getNull());
                    }

                    // Detach its texture
                    if (line.getTexture() != null && line.getTexture().isValid()) {
                        line.setTexture(VgITextureRefPtr.getNull());
                    }

                    // Reset the reference counter
                    line.set(null);
                }
            }
            // Empty the list
            lines.clear();
        }

        // Runs whether or not any lines existed.
        if (onClearedCallback != null) {
            new Handler(context.getMainLooper()).post(onClearedCallback);
        }
    }

    @Override
    public synchronized void setVisible(final boolean visible) {
        queueLayerUpdate(visible);
    }
}
