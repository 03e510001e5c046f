// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import android.location.Location;
import com.renlevex.visiomoveessential.models.VMELocation;
import com.renlevex.visiomoveessential.models.VMEPosition;

public interface LocationBridge {
    VMELocation createLocationFromLocation(Location location);

    VMEPosition createPositionFromLocation(Location location);

    void updateLocation(VMELocation location);
}
