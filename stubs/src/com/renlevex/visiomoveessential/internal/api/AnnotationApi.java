// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import android.view.View;
import com.renlevex.visiomoveessential.enums.VMEAnchorMode;
import com.renlevex.visiomoveessential.models.VMEPosition;

/**
 * The overlay views the map view anchors on the map.
 */
public interface AnnotationApi {
    boolean addOverlayView(String viewID, View view, VMEPosition position);

    boolean addOverlayView(String viewID, View view, VMEPosition position, VMEAnchorMode anchorMode);

    boolean addOverlayView(String viewID, View view, String placeID);

    boolean addOverlayView(String viewID, View view, String placeID, VMEAnchorMode anchorMode);

    boolean setOverlayAnchor(String viewID, VMEPosition position);

    boolean setOverlayAnchor(String viewID, String placeID);

    boolean removeOverlayView(String viewID);
}
