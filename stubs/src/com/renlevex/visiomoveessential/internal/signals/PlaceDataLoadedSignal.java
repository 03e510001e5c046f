// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.utils.PlaceLookup;
import com.renlevex.visiomoveessential.internal.utils.PoiRegistry;

/**
 * The loaded place data: its POI descriptors and its places (places is the same lookup as
 * placeLookup).
 */
@Signal(name = "PlaceDataLoaded")
public class PlaceDataLoadedSignal extends AbstractSignal {
    public final PoiRegistry poiRegistry;
    public final PlaceLookup placeLookup;
    public final PlaceLookup places;

    public PlaceDataLoadedSignal(PoiRegistry poiRegistry, PlaceLookup placeLookup) {
        this.poiRegistry = poiRegistry;
        this.placeLookup = placeLookup;
        this.places = placeLookup;
    }
}
