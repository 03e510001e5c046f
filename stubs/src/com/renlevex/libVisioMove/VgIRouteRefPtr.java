// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIRouteRefPtr extends VgRefPtr<VgIRoute> {

    public VgIRouteRefPtr(VgIRoute pointee) {
        super(pointee);
    }

    public static VgIRouteRefPtr getNull() {
        return new VgIRouteRefPtr((VgIRoute) null);
    }

    public double getDuration() {
        return 0.0;
    }

    public double getLength() {
        return 0.0;
    }
}
