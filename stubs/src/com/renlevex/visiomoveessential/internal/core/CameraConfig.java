// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

/**
 * The camera settings of the map.
 */
public class CameraConfig {

    public static class Display {
        /**
         * Width of the route drawn on the map, in meters.
         */
        public double offset = 1.0;
    }

    public static class Heading {
        public boolean enabled = true;
        public boolean locked = false;
    }

    public static class Pitch {
        public double defaultPitch = -55.0;
    }

    public final Display display = new Display();
    public final Heading headingConfig = new Heading();
    /**
     * The same settings as headingConfig.
     */
    public final Heading heading = headingConfig;
    public final Pitch pitchConfig = new Pitch();
}
