// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * A position: x or longitude, y or latitude, z or altitude.
 */
public class VgPosition {
    private double x, y, z;
    private VgSRSConstRefPtr srs = VgSRSConstRefPtr.getNull();

    public VgPosition() {
    }

    public VgPosition(double x, double y) {
        this(x, y, 0.0);
    }

    public VgPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public VgPosition(double x, double y, double z, VgSRSConstRefPtr srs) {
        this(x, y, z);
        this.srs = srs;
    }

    public VgPosition(VgPosition other) {
        this(other.x, other.y, other.z, other.srs);
    }

    protected VgPosition(long cPtr, boolean cMemoryOwn) {
    }

    protected static long getCPtr(VgPosition position) {
        return 0;
    }

    public double getMXOrLongitude() {
        return x;
    }

    public double getMYOrLatitude() {
        return y;
    }

    public double getMZOrAltitude() {
        return z;
    }

    public void setMZOrAltitude(double z) {
        this.z = z;
    }

    public void setMSRS(VgSRSConstRefPtr srs) {
        this.srs = srs;
    }
}
