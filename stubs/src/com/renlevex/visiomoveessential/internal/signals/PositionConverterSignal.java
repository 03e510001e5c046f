// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;

/**
 * The position helper of the loaded map (positionConverter and converter name the same helper).
 */
@Signal(name = "PositionUtilsReady")
public class PositionConverterSignal extends AbstractSignal {
    public final MapPositionHelper positionHelper;
    public final MapPositionHelper positionConverter;
    public final MapPositionHelper converter;

    public PositionConverterSignal(MapPositionHelper positionHelper) {
        this.positionHelper = positionHelper;
        this.positionConverter = positionHelper;
        this.converter = positionHelper;
    }
}
