// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIEnginePostDrawCallbackRefPtr extends VgRefPtr<VgIEnginePostDrawCallback> {

    public VgIEnginePostDrawCallbackRefPtr(VgIEnginePostDrawCallback pointee) {
        super(pointee);
    }
}
