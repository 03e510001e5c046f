// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.models.VMECameraContext;

public interface CameraController {
    VMECameraContext getCameraContext();

    VMECameraMoveReason getCameraMoveReason();
}
