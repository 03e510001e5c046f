// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIViewPoint {
    private VgPosition position = new VgPosition();
    private double heading;
    private double pitch;

    public VgPosition getMPosition() {
        return position;
    }

    public void setMPosition(VgPosition position) {
        this.position = position;
    }

    public double getMHeading() {
        return heading;
    }

    public void setMHeading(double heading) {
        this.heading = heading;
    }

    public double getMPitch() {
        return pitch;
    }

    public void setMPitch(double pitch) {
        this.pitch = pitch;
    }
}
