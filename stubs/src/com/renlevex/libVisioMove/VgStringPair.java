// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgStringPair {
    public final String first;
    public final String second;

    public VgStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
