// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * Position arithmetic; the stand-in has one plane frame, with no geographic conversion.
 */
public class VgPositionToolbox {

    public VgSRSConstRefPtr getSceneSRS() {
        return VgSRSConstRefPtr.getNull();
    }

    public boolean geoConvert(VgPosition position, VgSRSConstRefPtr srs) {
        position.setMSRS(srs);
        return true;
    }

    public double computeDistance(VgPosition start, VgPosition end) {
        double dx = end.getMXOrLongitude() - start.getMXOrLongitude();
        double dy = end.getMYOrLatitude() - start.getMYOrLatitude();
        double dz = end.getMZOrAltitude() - start.getMZOrAltitude();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double computeHeadingAngle(VgPosition start, VgPosition north, VgPosition end) {
        return 0.0;
    }

    public VgPosition offsetPosition(VgPosition position, double heading, double pitch, double distance) {
        return new VgPosition(position);
    }

    public boolean isInside2D(VgPosition position, VgPositionVector polygon) {
        return false;
    }
}
