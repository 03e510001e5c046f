// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a state machine signal.
package com.renlevex.visiomoveessential.internal.signals;

import android.view.View;
import android.widget.FrameLayout;
import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.visiomoveessential.internal.views.MapView;

/**
 * Sent once the map is loaded: the map surface (view is the same view), the overlay container drawn
 * above it (rootView), and the map application (engine is the same application).
 */
@Signal(name = "MapLoaded")
public class ViewSignal extends AbstractSignal {
    public final MapView mapView;
    public final MapView view;
    public final FrameLayout container;
    public final View rootView;
    public final VgIApplication application;
    public final VgIApplication engine;

    public ViewSignal(MapView mapView, FrameLayout container) {
        this.mapView = mapView;
        this.view = mapView;
        this.container = container;
        this.rootView = container;
        this.application = mapView.getApplication();
        this.engine = this.application;
    }
}
