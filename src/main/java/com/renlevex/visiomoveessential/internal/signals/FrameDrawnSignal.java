/*
 * Carries a camera context and a position, plus a validity flag, under the signal name FrameDrawn.
 */
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.visiomoveessential.models.VMECameraContext;

@Signal(name = "FrameDrawn")
/**
 * Signal used to propagate the positions to the system
 */
public class FrameDrawnSignal extends AbstractSignal {

    public VMECameraContext cameraContext = null;
    public VgPosition position = null;
    /**
     * Starts true and neither constructor changes it; the no-argument constructor also leaves both
     * references null.
     */
    public boolean frameValid = true;

    public FrameDrawnSignal (){}

    public FrameDrawnSignal(VMECameraContext vmeCameraContext, VgPosition vgPosition) {
        this.cameraContext = vmeCameraContext;
        this.position = vgPosition;
    }

}
