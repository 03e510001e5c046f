// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import android.widget.FrameLayout;
import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.visiomoveessential.internal.views.MapSurfaceView;

public class EngineSignal extends AbstractSignal {
    public VgIApplication application;
    public MapSurfaceView mapView;
    public FrameLayout overlayContainer;
}
