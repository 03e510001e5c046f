// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;

/**
 * A compass reading: values as the sensor gave them, heading in degrees.
 */
@Signal(name = "CompassData")
public class AnimationRequestSignal extends AbstractSignal {
    public float[] values;
    public double heading;

    public AnimationRequestSignal(float[] values) {
        this.values = values;
        this.heading = values[0];
    }
}
