// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * A geographic position (degrees, altitude in meters) in a scene: a building floor, or outside.
 */
public class VMEPosition {
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final VMESceneContext scene;

    public VMEPosition(double latitude, double longitude, double altitude, VMESceneContext scene) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.scene = scene;
    }

    public VMEPosition(VMEPosition other) {
        this(other.latitude, other.longitude, other.altitude, other.scene);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public VMESceneContext getScene() {
        return scene;
    }
}
