// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.callbacks;

import com.renlevex.visiomoveessential.VMEMapView;

public interface VMESearchViewCallback {
    void searchView(VMEMapView mapView, String placeID);

    void searchViewDidCancel(VMEMapView mapView);
}
