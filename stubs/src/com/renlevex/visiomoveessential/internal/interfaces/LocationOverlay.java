// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.interfaces;

/**
 * The user location markers of the map view.
 */
public interface LocationOverlay extends com.renlevex.visiomoveessential.internal.api.LocationOverlay {

    /**
     * Shows or hides the compass heading marker.
     */
    void setVisible(boolean visible);

    boolean isVisible();

    @Override
    default boolean getCompassHeadingMarkerVisible() {
        return isVisible();
    }

    @Override
    default void setCompassHeadingMarkerVisible(boolean visible) {
        setVisible(visible);
    }
}
