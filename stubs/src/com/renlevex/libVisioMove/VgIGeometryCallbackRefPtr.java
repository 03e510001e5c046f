// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIGeometryCallbackRefPtr extends VgRefPtr<VgIGeometryCallback> {

    public VgIGeometryCallbackRefPtr(VgIGeometryCallback pointee) {
        super(pointee);
    }

    public static VgIGeometryCallbackRefPtr getNull() {
        return new VgIGeometryCallbackRefPtr((VgIGeometryCallback) null);
    }
}
