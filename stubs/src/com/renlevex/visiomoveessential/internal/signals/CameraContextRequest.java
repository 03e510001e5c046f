// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.controllers.CameraController;

@Signal(name = "CameraReady")
public class CameraContextRequest extends AbstractSignal {
    public final CameraController camera;

    public CameraContextRequest(CameraController camera) {
        this.camera = camera;
    }
}
