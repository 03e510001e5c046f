// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * A user location on the map.
 */
public class VMELocation {
    private final VMEPosition position;
    private final double accuracy;

    public VMELocation(VMEPosition position, double accuracy) {
        this.position = position;
        this.accuracy = accuracy;
    }

    public VMELocation(VMELocation other) {
        this(other.position, other.accuracy);
    }

    public VMEPosition getPosition() {
        return position;
    }

    /**
     * In meters; 0 when unknown.
     */
    public double getAccuracy() {
        return accuracy;
    }
}
