// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.enums.VMELocationTrackingMode;

import java.util.List;

public interface LocationTrackingModeBridge {
    List<VMELocationTrackingMode> getLocationTrackingButtonToggleModes();

    void setLocationTrackingButtonToggleModes(List<VMELocationTrackingMode> modes);

    VMELocationTrackingMode getLocationTrackingMode();

    void setLocationTrackingMode(VMELocationTrackingMode mode);
}
