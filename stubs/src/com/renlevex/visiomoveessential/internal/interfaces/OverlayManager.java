// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.interfaces;

import android.view.View;
import com.renlevex.visiomoveessential.enums.VMEAnchorMode;
import com.renlevex.visiomoveessential.internal.api.AnnotationApi;
import com.renlevex.visiomoveessential.models.VMEPosition;

/**
 * The overlay views anchored on the map; the map view's overlay API calls these.
 */
public interface OverlayManager extends AnnotationApi {

    boolean addOverlayAtPosition(String identifier, View overlay, VMEPosition position);

    boolean addOverlayAtPosition(String identifier, View overlay, VMEPosition position, VMEAnchorMode anchorMode);

    boolean addOverlayAtPoi(String identifier, View overlay, String poiId);

    boolean addOverlayAtPoi(String identifier, View overlay, String poiId, VMEAnchorMode anchorMode);

    boolean moveOverlay(String identifier, VMEPosition position);

    boolean moveOverlayToPoi(String identifier, String poiId);

    boolean removeOverlay(String identifier);

    @Override
    default boolean addOverlayView(String viewID, View view, VMEPosition position) {
        return addOverlayAtPosition(viewID, view, position);
    }

    @Override
    default boolean addOverlayView(String viewID, View view, VMEPosition position, VMEAnchorMode anchorMode) {
        return addOverlayAtPosition(viewID, view, position, anchorMode);
    }

    @Override
    default boolean addOverlayView(String viewID, View view, String placeID) {
        return addOverlayAtPoi(viewID, view, placeID);
    }

    @Override
    default boolean addOverlayView(String viewID, View view, String placeID, VMEAnchorMode anchorMode) {
        return addOverlayAtPoi(viewID, view, placeID, anchorMode);
    }

    @Override
    default boolean setOverlayAnchor(String viewID, VMEPosition position) {
        return moveOverlay(viewID, position);
    }

    @Override
    default boolean setOverlayAnchor(String viewID, String placeID) {
        return moveOverlayToPoi(viewID, placeID);
    }

    @Override
    default boolean removeOverlayView(String viewID) {
        return removeOverlay(viewID);
    }
}
