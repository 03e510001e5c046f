// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * The names of the animation channels.
 */
public class VgAnimationChannels {

    public static VgStringPair getMscPositionChannel() {
        return new VgStringPair("", "position");
    }

    public static VgStringPair getMscLocalPositionChannel() {
        return new VgStringPair("", "localPosition");
    }

    public static VgStringPair getMscOrientationChannel() {
        return new VgStringPair("", "orientation");
    }

    public static String getMscAlpha() {
        return "alpha";
    }
}
