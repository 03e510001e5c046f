// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.controllers;

import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;

/**
 * The camera of the map view.
 */
public interface CameraController extends com.renlevex.visiomoveessential.internal.api.CameraController {

    VMECameraMoveReason getMoveReason();

    @Override
    default VMECameraMoveReason getCameraMoveReason() {
        return getMoveReason();
    }
}
