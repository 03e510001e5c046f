// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgColor {
    private float red, green, blue, alpha;

    public VgColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getMAlpha() {
        return alpha;
    }

    public void setMAlpha(float alpha) {
        this.alpha = alpha;
    }
}
