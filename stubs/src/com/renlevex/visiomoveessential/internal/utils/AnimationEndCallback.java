// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgAnimationRefPtr;
import com.renlevex.libVisioMove.VgIAnimationCallback;
import com.renlevex.libVisioMove.VgSpatialRefPtr;

public class AnimationEndCallback extends VgIAnimationCallback {
    private final VgSpatialRefPtr spatial;

    public AnimationEndCallback(VgSpatialRefPtr spatial) {
        this.spatial = spatial;
    }

    /**
     * Hides the animated object once its hiding animation has ended.
     */
    @Override
    public void onFinish(VgAnimationRefPtr animation) {
        if (spatial.isValid()) {
            spatial.setVisible(false);
        }
    }
}
