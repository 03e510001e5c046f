// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMESceneContext;

/**
 * The camera state the map goes to.
 */
@Signal(name = "Explore")
public class CameraStateSignal extends AbstractSignal {
    public final VMEViewMode viewMode;
    public final VMESceneContext sceneContext;
    public final VMECameraUpdate cameraUpdate;
    public final boolean animated;
    public final boolean moveCamera;
    public final float duration;
    public final VMEAnimationCallback animationCallback;
    public final VMECameraMoveReason moveReason;

    public CameraStateSignal(VMEViewMode viewMode, VMESceneContext sceneContext, VMECameraUpdate cameraUpdate,
                             boolean animated, boolean moveCamera, float duration,
                             VMEAnimationCallback animationCallback, VMECameraMoveReason moveReason) {
        this.viewMode = viewMode;
        this.sceneContext = sceneContext;
        this.cameraUpdate = cameraUpdate;
        this.animated = animated;
        this.moveCamera = moveCamera;
        this.duration = duration;
        this.animationCallback = animationCallback;
        this.moveReason = moveReason;
    }
}
