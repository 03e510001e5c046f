// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.libVisioMove.VgSurfaceView;
import com.renlevex.visiomoveessential.internal.components.ResourceManager;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;

import java.util.Map;

/**
 * Shows the maneuver of one navigation instruction on the map.
 */
public class ManeuverPresenter extends BaseDecorator {

    /**
     * The stand-in renderer computes no navigation, so there is no maneuver to show; the presenter
     * reports itself ready at once.
     */
    public ManeuverPresenter(Context context, ResourceManager resourceManager, Map<String, Integer> colorSet, VgSurfaceView view,
                VgINavigationInstructionConstRefPtr instruction, VgManeuverType maneuverType,
                MapPositionHelper positionConverter, double offset, Runnable onReady) {
        new Handler(Looper.getMainLooper()).post(onReady);
    }
}
