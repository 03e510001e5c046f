// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgINavigationConstRefPtr extends VgRefPtr<VgINavigation> {

    public VgINavigationConstRefPtr(VgINavigation pointee) {
        super(pointee);
    }

    public static VgINavigationConstRefPtr getNull() {
        return new VgINavigationConstRefPtr((VgINavigation) null);
    }
}
