// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.callbacks.VMEAnimationCallback;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMESceneUpdate;

public interface MapBridge {
    void animateCamera(VMECameraUpdate cameraUpdate);

    void animateCamera(VMECameraUpdate cameraUpdate, float timeIntervalInMs, VMEAnimationCallback callback);

    void animateScene(VMESceneUpdate sceneUpdate);

    void setFocusOnMap();

    void updateCamera(VMECameraUpdate cameraUpdate);

    void updateScene(VMESceneUpdate sceneUpdate);
}
