// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.enums.VMECameraMoveReason;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMESceneUpdate;

/**
 * A request to move the camera or change the scene.
 */
@Signal(name = "ExploreRequest")
public class CameraUpdateEvent extends AbstractSignal {
    public final VMECameraUpdate cameraUpdate;
    public final VMESceneUpdate sceneUpdate;
    public final boolean animated;
    public final float animationSpeed;
    public final VMEAnimationCallback animationCallback;
    public final VMECameraMoveReason reason;

    public CameraUpdateEvent(VMECameraUpdate cameraUpdate, boolean animated) {
        this(cameraUpdate, null, animated, 0.0f, null, VMECameraMoveReason.ANIMATION);
    }

    public CameraUpdateEvent(VMECameraUpdate cameraUpdate, VMESceneUpdate sceneUpdate, boolean animated,
                             float animationSpeed, VMEAnimationCallback animationCallback, VMECameraMoveReason reason) {
        this.cameraUpdate = cameraUpdate;
        this.sceneUpdate = sceneUpdate;
        this.animated = animated;
        this.animationSpeed = animationSpeed;
        this.animationCallback = animationCallback;
        this.reason = reason;
    }
}
