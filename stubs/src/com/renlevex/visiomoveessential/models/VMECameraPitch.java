// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * The pitch a camera update asks for.
 */
public abstract class VMECameraPitch {

    public boolean equals(VMECameraPitch other) {
        return this == other;
    }
}
