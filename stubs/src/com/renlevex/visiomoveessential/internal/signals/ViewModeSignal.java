// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.models.VMESceneContext;

public class ViewModeSignal extends AbstractSignal {
    public VMESceneContext sceneContext;
    public VMEViewMode viewMode;
}
