// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * An animation channel value.
 */
public class VgValue {

    public boolean getFloat(float[] value) {
        value[0] = 0.0f;
        return true;
    }
}
