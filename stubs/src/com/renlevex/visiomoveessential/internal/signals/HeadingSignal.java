// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;

/**
 * The current instruction index (heading) and the one before it.
 */
public class HeadingSignal extends AbstractSignal {
    public final long heading;
    public final long previousInstructionIndex;

    public HeadingSignal(long heading, long previousInstructionIndex) {
        this.heading = heading;
        this.previousInstructionIndex = previousInstructionIndex;
    }
}
