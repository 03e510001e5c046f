// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

public interface LocationOverlay {
    boolean getCompassHeadingMarkerVisible();

    void setCompassHeadingMarkerVisible(boolean visible);
}
