/*
 * Shows a floor-change label as a map overlay for an up or down maneuver. The constructor stores
 * its collaborators and colours, then builds the label view once from the current instruction's
 * last position and the next instruction's layer name. setVisible adds or removes the overlay
 * under a tag built from the current instruction's index. setCallback hides the label, then sends
 * the callback through the surface's event queue and on to the main thread.
 */
package com.renlevex.visiomoveessential.internal.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgLayerManager;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgSurfaceView;
import com.renlevex.visiomoveessential.enums.VMEAnchorMode;
import com.renlevex.visiomoveessential.internal.components.AnnotationComponent;
import com.renlevex.visiomoveessential.internal.components.ResourceManager;
import com.renlevex.visiomoveessential.internal.utils.InstructionUtils;
import com.renlevex.visiomoveessential.internal.utils.LocaleUtils;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.views.FloorChangeLabelView;
import com.renlevex.visiomoveessential.models.VMEPosition;

import java.util.Map;

/**
 * Decorator class to display a floor change label.
 */
public class FloorLabelDecorator extends BaseDecorator {

    private VMEPosition labelPosition;
    private View labelView;

    private VgIApplication application;
    private VgLayerManager layerManager;

    /**
     * Altitude written into the label's anchor position before conversion; it is static and
     * package-visible, so a change affects every decorator built afterwards.
     */
    static double labelAltitude = 1.5;

    private Context context;
    private ResourceManager resourceManager;
    private VgSurfaceView surfaceView;
    private Runnable callback;

    private MapPositionHelper positionConverter;
    private AnnotationComponent labelManager;
    private SceneLayerResolver titleFormatter;

    private VgINavigationInstructionConstRefPtr currentInstruction;
    private VgINavigationInstructionConstRefPtr nextInstruction;

    private int foregroundColor;
    private int backgroundColor;
    private int strokeColor;

    private VgManeuverType maneuverType;

    public FloorLabelDecorator(
        Context context,
        ResourceManager resourceManager,
        Map<String, Integer> colorSet,
        VgSurfaceView view,
        VgINavigationInstructionConstRefPtr fromInstruction,
        VgINavigationInstructionConstRefPtr toInstruction,
        VgManeuverType type,
        MapPositionHelper positionConverter,
        AnnotationComponent labelManager,
        SceneLayerResolver titleFormatter) {
        this.context = context;
        this.resourceManager = resourceManager;
        this.surfaceView = view;
        this.currentInstruction = fromInstruction;
        this.nextInstruction = toInstruction;
        this.positionConverter = positionConverter;
        this.labelManager = labelManager;
        this.titleFormatter = titleFormatter;

        this.application = surfaceView.getApplication();
        this.layerManager = surfaceView.getApplication().editEngine().editLayerManager();
        this.maneuverType = type;

        // Each lookup is auto-unboxed to int, so a colorSet missing the foreground, background or
        // stroke key throws NullPointerException here, before any view is built.
        this.foregroundColor = colorSet.get("foreground");
        this.backgroundColor = colorSet.get("background");
        this.strokeColor = colorSet.get("stroke");

        // Runs last because it reads the instructions, maneuver type, converter, formatter and
        // colours assigned above.
        createLabelView();
    }

    private void createLabelView() {

        // Only GoUp and GoDown maneuvers get a label; for any other type, or a null current
        // instruction, labelView and labelPosition stay null.
        if (maneuverType != VgManeuverType.eVgManeuverTypeGoUp && maneuverType != VgManeuverType.eVgManeuverTypeGoDown) {
            return;
        }
        if (currentInstruction == null) {
            return;
        }

        VgPositionVector positions =
            currentInstruction.getInstructionPositions();
        // The label is anchored at the last position of the current instruction, raised to
        // labelAltitude and converted with the current instruction's layer.
        int size = (int)positions.size();
        VgPosition vgPosition = positions.get(size - 1);
        vgPosition.setMZOrAltitude(labelAltitude);

        labelPosition = positionConverter.toVMEPosition(vgPosition, currentInstruction.getLayer());

        labelView = new FloorChangeLabelView(context);
        // With no next instruction the view gets no title; otherwise the title is the display name
        // of the next instruction's layer.
        if (nextInstruction != null) {
            String title = titleFormatter.getLayerDisplayName(nextInstruction.getLayer());
            ((FloorChangeLabelView) labelView).setTitleText(title);
        }
        ((FloorChangeLabelView) labelView).setAnimateUp(VgManeuverType.eVgManeuverTypeGoDown != maneuverType);
        // The maneuver icon is tinted with the background, stroke and foreground colours, in the
        // order tintDrawable takes them.
        int iconResId = InstructionUtils.getManeuverIconResource(maneuverType);
        ((FloorChangeLabelView) labelView).setIconResource(resourceManager.tintDrawable(ContextCompat.getDrawable(context, iconResId), backgroundColor, strokeColor, foregroundColor));
        ((FloorChangeLabelView) labelView).setColors(backgroundColor, foregroundColor);
        labelView.setElevation(3f);
    }

    /**
     * Passes through the surface's event handling before reaching the main thread; with a null
     * surface view the callback is never run.
     */
    private void runOnSurface() {
        if (this.surfaceView != null) {
            this.surfaceView.runOrQueueEvent(new Runnable() {
                @Override
                public void run() {
                    invokeCallback();
                }
            });
        }
    }

    /**
     * Posts to a new Handler on the context's main looper, so the callback runs on the main thread
     * and outside this object's synchronized methods.
     */
    private void invokeCallback() {
        if (callback != null) {
            new Handler(context.getMainLooper()).post(callback);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {}

    @Override
    public synchronized void setCallback(Runnable callback) {
        this.callback = callback;
        this.setVisible(false);
        runOnSurface();
    }

    @Override
    public synchronized void setVisible(boolean isVisible) {
        if (currentInstruction == null) {
            return;
        }

        // Adding and removing build the same tag from the instruction index, so removeOverlay
        // targets the overlay that the add call placed.
        String tag = "VMEChangeFloorLabelInstructionDecorator-" + currentInstruction.getIndex();

        if (isVisible) {

            // Right-to-left locales anchor the label at its centre-right point; all other locales
            // anchor it at its centre-left point.
            if (LocaleUtils.isRightToLeft()) {
                this.labelManager.addOverlayAtPosition(tag, labelView, labelPosition, VMEAnchorMode.CENTER_RIGHT);
            }
            else {
                this.labelManager.addOverlayAtPosition(tag, labelView, labelPosition, VMEAnchorMode.CENTER_LEFT);
            }
        }
        else {
            this.labelManager.removeOverlay(tag);
        }
    }

}
