// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgOrientation {
    private float azimuth, pitch, roll;

    public void setMAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public void setMPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setMRoll(float roll) {
        this.roll = roll;
    }
}
