// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.core.InstructionItem;

import java.util.List;

@Signal(name = "InstructionsGenerated")
public class InstructionListSignal extends AbstractSignal {
    public final List<InstructionItem> items;

    public InstructionListSignal(List<InstructionItem> items) {
        this.items = items;
    }
}
