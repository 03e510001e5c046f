// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.visiomoveessential.internal.core.ReportingSettings;

@Signal(name = "StatisticsParamsUpdated")
public class SettingsSignal extends AbstractSignal {
    public final ReportingSettings settings;

    public SettingsSignal(ReportingSettings settings) {
        this.settings = settings;
    }
}
