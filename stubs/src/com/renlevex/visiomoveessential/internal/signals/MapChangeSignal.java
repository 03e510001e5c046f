// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.core.MapBundle;
import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

/**
 * Sent when the map bundle is ready: the bundle and the descriptor of its map.
 */
@Signal(name = "BundleReady")
public class MapChangeSignal extends AbstractSignal {
    private final MapBundle bundle;
    private final VMEMapDescriptor map;

    public MapChangeSignal(MapBundle bundle, VMEMapDescriptor map) {
        this.bundle = bundle;
        this.map = map;
    }

    public MapBundle getBundle() {
        return bundle;
    }

    public VMEMapDescriptor getMap() {
        return map;
    }
}
