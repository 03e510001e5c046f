// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgINavigationListenerRefPtr extends VgRefPtr<VgINavigationListener> {

    public VgINavigationListenerRefPtr(VgINavigationListener pointee) {
        super(pointee);
    }
}
