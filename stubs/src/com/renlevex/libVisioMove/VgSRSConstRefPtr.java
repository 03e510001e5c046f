// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * A spatial reference system; the stand-in has only the default one.
 */
public class VgSRSConstRefPtr {

    public static VgSRSConstRefPtr getNull() {
        return new VgSRSConstRefPtr();
    }
}
