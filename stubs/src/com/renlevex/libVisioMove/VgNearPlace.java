// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgNearPlace {
    private final String id;

    public VgNearPlace(String id) {
        this.id = id;
    }

    public String getMID() {
        return id;
    }
}
