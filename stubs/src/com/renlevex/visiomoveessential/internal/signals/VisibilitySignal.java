// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;

@Signal(name = "CompassState")
public class VisibilitySignal extends AbstractSignal {
    public final boolean visible;

    public VisibilitySignal(boolean visible) {
        this.visible = visible;
    }
}
